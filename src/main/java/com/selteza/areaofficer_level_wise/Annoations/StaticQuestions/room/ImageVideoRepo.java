/*
 * Sits between callers and the DAO. It obtains the shared database, keeps one LiveData of all
 * rows, and pushes every write onto a background AsyncTask instead of the calling thread. Writes
 * are fire-and-forget, so callers see their effect only when the LiveData updates.
 */
package com.selteza.areaofficer_level_wise.Annoations.StaticQuestions.room;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import java.util.List;

public class ImageVideoRepo {

    private ImageVideoDao dao;
    /**
     * Fetched once in the constructor, so every caller observes the same LiveData instance.
     */
    private LiveData<List<ImageVideoEntity>> allImages;

    public ImageVideoRepo(Application application){
        ImageVideoDatabase database = ImageVideoDatabase.getInstance(application);
        dao = database.ImageVideoDao();
        allImages = dao.getAllImages();
    }

    public void insert(ImageVideoEntity model){
        // Returns before the row is written. Tasks run on AsyncTask's default serial executor, so
        // an insert followed by an update issued here apply in that order.
        new InsertImageAsyncTask(dao).execute(model);
    }

    public void update(ImageVideoEntity model){
        new UpdateImageAsyncTask(dao).execute(model);
    }

    public void delete(ImageVideoEntity model){
        new DeleteImageAsyncTask(dao).execute(model);
    }

    public void deleteAllImages(){
        new DeleteAllImagesAsyncTask(dao).execute();
    }

    public LiveData<List<ImageVideoEntity>> getAllImages(){
        return allImages;
    }

    /**
     * Static, so the task holds only the DAO and not the repository. doInBackground uses only the
     * first entity passed to execute.
     */
    private static class InsertImageAsyncTask extends AsyncTask<ImageVideoEntity,Void,Void> {
        private ImageVideoDao dao;

        private InsertImageAsyncTask(ImageVideoDao dao){
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(ImageVideoEntity... model) {
            dao.insert(model[0]);
            return null;
        }
    }

    private static class UpdateImageAsyncTask extends AsyncTask<ImageVideoEntity,Void,Void> {
        private ImageVideoDao dao;

        private UpdateImageAsyncTask(ImageVideoDao dao){
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(ImageVideoEntity... models) {
            dao.update(models[0]);
            return null;
        }
    }

    private static class DeleteImageAsyncTask extends AsyncTask<ImageVideoEntity,Void,Void> {
        private ImageVideoDao dao;

        private DeleteImageAsyncTask(ImageVideoDao dao){
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(ImageVideoEntity... models) {
            dao.delete(models[0]);
            return null;
        }
    }

    /**
     * Takes no parameters and runs deleteAllImages inside the DAO's own transaction.
     */
    private static class DeleteAllImagesAsyncTask extends AsyncTask<Void,Void,Void> {
        private ImageVideoDao dao;

        private DeleteAllImagesAsyncTask(ImageVideoDao dao){
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            dao.deleteAllImages();
            return null;
        }
    }

}
