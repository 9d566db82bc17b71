/*
 * Provides one shared Room database holding image_video_table. It is created lazily from the
 * application context and rebuilt without migrations when its version changes. A creation callback
 * starts a background task when the database file is first created.
 */
package com.selteza.areaofficer_level_wise.Annoations.StaticQuestions.room;

import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

@Database(entities = ImageVideoEntity.class,version = 1,exportSchema = false)
public abstract class ImageVideoDatabase extends RoomDatabase {

    private static ImageVideoDatabase instance;
    public abstract ImageVideoDao ImageVideoDao();

    /**
     * synchronized ensures that concurrent first calls build only one instance. The application
     * context keeps the database from being tied to a shorter-lived context.
     */
    public static synchronized ImageVideoDatabase getInstance(Context context){
        if(instance==null){
            // When the version changes and no migration path exists, the table is dropped and
            // recreated, and stored rows are lost.
            instance = Room.databaseBuilder(context.getApplicationContext()
                    ,ImageVideoDatabase.class
                    ,"image_video_database")
                    .fallbackToDestructiveMigration()
                    .addCallback(roomCallback)
                    .build();
        }
        return instance;
    }

    private static RoomDatabase.Callback roomCallback = new RoomDatabase.Callback(){
        @Override
        public void onCreate(@NonNull SupportSQLiteDatabase db) {
            super.onCreate(db);
            new PopulateDbAsyncTask(instance).execute();
        }
    };

    private static class PopulateDbAsyncTask extends AsyncTask<Void,Void,Void> {

        PopulateDbAsyncTask(ImageVideoDatabase instance){
            instance.ImageVideoDao();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

    }

}
