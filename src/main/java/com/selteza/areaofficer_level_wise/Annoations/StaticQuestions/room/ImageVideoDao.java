/*
 * Declares the operations on image_video_table: an insert that replaces any row with the same id,
 * delete and update matched by id, clearing all rows, and an observable list of rows.
 */
package com.selteza.areaofficer_level_wise.Annoations.StaticQuestions.room;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface ImageVideoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ImageVideoEntity model);

    @Delete
    void delete(ImageVideoEntity model);

    @Update
    void update(ImageVideoEntity model);

    @Query("DELETE FROM image_video_table")
    void deleteAllImages();

    /**
     * The returned LiveData emits the list again whenever the table changes.
     */
    @Query("SELECT * FROM image_video_table ORDER BY id ASC")
    LiveData<List<ImageVideoEntity>> getAllImages();

}
