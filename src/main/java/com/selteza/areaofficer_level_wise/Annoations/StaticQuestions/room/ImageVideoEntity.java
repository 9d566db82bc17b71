package com.selteza.areaofficer_level_wise.Annoations.StaticQuestions.room;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row of image_video_table: an id and up to three image strings. ImageVideoDao_Impl reads
 * the row back through the four-argument constructor.
 */
@Entity(tableName = "image_video_table")
public class ImageVideoEntity {

    @PrimaryKey
    private int id;
    private String image1;
    private String image2;
    private String image3;

    public ImageVideoEntity(int id, String image1, String image2, String image3) {
        this.id = id;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
    }

    public int getId() {
        return id;
    }

    public String getImage1() {
        return image1;
    }

    public String getImage2() {
        return image2;
    }

    public String getImage3() {
        return image3;
    }
}
