/*
 * Exposes the image rows and write operations to UI code as an AndroidViewModel. It builds one
 * ImageVideoRepo from the Application and forwards each call to it unchanged.
 */
package com.selteza.areaofficer_level_wise.Annoations.StaticQuestions.room;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

public class ViewModel extends AndroidViewModel {

    private ImageVideoRepo repository;
    /**
     * Cached from the repository once, so each getAllImages call returns the same LiveData for
     * observers to attach to.
     */
    private LiveData<List<ImageVideoEntity>> allImages;

    public ViewModel(@NonNull Application application) {
        super(application);
        repository = new ImageVideoRepo(application);
        allImages = repository.getAllImages();
    }

    public void insert(ImageVideoEntity model){
        repository.insert(model);
    }

    public void update(ImageVideoEntity model){
        repository.update(model);
    }

    public void delete(ImageVideoEntity model){
        repository.delete(model);
    }

    public void deleteAllImages(){
        repository.deleteAllImages();
    }

    public LiveData<List<ImageVideoEntity>> getAllImages(){
        return allImages;
    }

}
