/*
 * Activity screen that StateScheme starts for a result with request code 5; its onCreate only
 * inflates the activity_testing layout. The static bitmap field carries the captured image back,
 * because the caller reads Annoations.bitmap directly in onActivityResult instead of taking it
 * from the returned Intent.
 */
package com.selteza.areaofficer_level_wise.Annoations;

import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.vision.CameraSource;
import com.selteza.areaofficer_level_wise.R;

public class Annoations extends AppCompatActivity {


    private static final String TAG = "Annoations";
    private static final double MIN_OPENGL_VERSION = 3.0;

    MediaPlayer mediaPlayer;
    TextView headTextView;
    ImageView imageViewBack;
    ImageView image;

    /**
     * Kept as a plain string array: the first entry is a permission group name and the second a
     * single storage permission.
     */
    private String[] neededPermissions =
            new String[]{"android.permission-group.CAMERA",
                    "android.permission.WRITE_EXTERNAL_STORAGE"};
    private int Annoations = 5;


    private SurfaceView surfaceView;
    TextView textViewLocation, textViewLocation1;

    public static final int REQUEST_CODE = 100;


    /**
     * Static Bitmap
     **/
    public static Bitmap bitmap;
    /**
     * Same layout resource id that onCreate passes to setContentView.
     */
    int view = R.layout.activity_testing;

    LinearLayout parent;
    private SurfaceHolder surfaceHolder;
    private CameraSource cameraSource;
    boolean isFrontCamera = true;
    ImageView imageView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testing);

    }




}
