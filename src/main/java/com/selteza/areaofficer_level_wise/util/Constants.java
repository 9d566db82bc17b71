package com.selteza.areaofficer_level_wise.util;

import android.os.Environment;

/**
 * Values shared by the screens that implement this interface.
 */
public interface Constants {

    /**
     * Folder for the raw copy of a captured video, before compression.
     */
    String FOLDER_ACTUAL_VIDEO = Environment.getExternalStorageDirectory().getAbsolutePath() + "/AreaOfficer/ActualVideo";

    /**
     * Folder the compressed videos are written to.
     */
    String FOLDER_VIDEO = Environment.getExternalStorageDirectory().getAbsolutePath() + "/AreaOfficer/Video";
}
