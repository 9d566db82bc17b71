/*
 * Encodes a Bitmap as a JPEG and returns it as Base64 text.
 */
package com.selteza.areaofficer_level_wise.util;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class ImageProcess {

    /**
     * Returns the image as JPEG, in Base64 text.
     */
    public static String encode(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // Quality 100 means the least JPEG compression; DEFAULT Base64 breaks lines, unlike the
        // NO_WRAP used by CryptLib.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        return Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);
    }
}
