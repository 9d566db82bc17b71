package com.selteza.areaofficer_level_wise.Annoations.StaticQuestions.room;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Routes writes to background tasks and exposes one shared LiveData of all rows.
 */
public class ImageVideoRepo {

    private ImageVideoDao dao;
    private LiveData<List<ImageVideoEntity>> allCourses;

    public ImageVideoRepo(Application application){
        ImageVideoDatabase database = ImageVideoDatabase.getInstance(application);
        dao = database.ImageVideoDao();
        // Built once here and handed to every caller of getAllImages, so all observers share one
        // query.
        allCourses = dao.getAllCourses();
    }

    /**
     * Each write returns before it finishes. Results appear only through the LiveData, and the
     * order between separate calls is not checked here.
     */
    public void insert(ImageVideoEntity model){
        new InsertCourseAsyncTask(dao).execute(model);
    }

    public void update(ImageVideoEntity model){
        new UpdateCourseAsyncTask(dao).execute(model);
    }

    public void delete(ImageVideoEntity model){
        new DeleteCourseAsyncTask(dao).execute(model);
    }

    public void deleteAllImages(){
        new DeleteAllCoursesAsyncTask(dao).execute();
    }

    public LiveData<List<ImageVideoEntity>> getAllImages(){
        return allCourses;
    }

    /**
     * A static nested class holds no reference to the repository. Only model[0] is used: extra
     * entities passed to execute are ignored, and an empty call would throw.
     */
    private static class InsertCourseAsyncTask extends AsyncTask<ImageVideoEntity,Void,Void> {
        private ImageVideoDao dao;

        private InsertCourseAsyncTask(ImageVideoDao dao){
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(ImageVideoEntity... model) {
            dao.insert(model[0]);
            return null;
        }
    }

    private static class UpdateCourseAsyncTask extends AsyncTask<ImageVideoEntity,Void,Void> {
        private ImageVideoDao dao;

        private UpdateCourseAsyncTask(ImageVideoDao dao){
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(ImageVideoEntity... models) {
            dao.update(models[0]);
            return null;
        }
    }

    private static class DeleteCourseAsyncTask extends AsyncTask<ImageVideoEntity,Void,Void> {
        private ImageVideoDao dao;

        private DeleteCourseAsyncTask(ImageVideoDao dao){
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(ImageVideoEntity... models) {
            dao.delete(models[0]);
            return null;
        }
    }

    private static class DeleteAllCoursesAsyncTask extends AsyncTask<Void,Void,Void> {
        private ImageVideoDao dao;

        private DeleteAllCoursesAsyncTask(ImageVideoDao dao){
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            dao.deleteAllCourses();
            return null;
        }
    }

}
