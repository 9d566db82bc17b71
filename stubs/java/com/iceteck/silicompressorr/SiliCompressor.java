/*
 * Stand-in for the SiliCompressor library (com.iceteck.silicompressorr), written for this
 * project: a small working replacement, not the library maker's code. No served package can
 * compress video, so compressVideo puts an unchanged copy of the video in the given folder and
 * returns that copy's path.
 */
package com.iceteck.silicompressorr;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;

public class SiliCompressor {

    private static final String TAG = "SiliCompressor";

    private SiliCompressor() {
    }

    /** The context is not needed for a plain file copy. */
    public static SiliCompressor with(Context context) {
        return new SiliCompressor();
    }

    /**
     * Copies videoFilePath into destinationDir as "<name>.mp4" and returns the copy's path. If
     * the copy fails, the input path is returned, so the uncompressed video is used.
     */
    public String compressVideo(String videoFilePath, String destinationDir) throws URISyntaxException {
        File input = new File(videoFilePath);
        String name = input.getName();
        if (!name.endsWith(".mp4")) {
            name = name + ".mp4";
        }
        File dir = new File(destinationDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File output = new File(dir, name);
        if (output.getAbsoluteFile().equals(input.getAbsoluteFile())) {
            return output.getAbsolutePath();
        }

        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(input);
            out = new FileOutputStream(output);
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            return output.getAbsolutePath();
        } catch (IOException e) {
            Log.e(TAG, "copy failed", e);
            return videoFilePath;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException ignored) {
            }
        }
    }
}
