/*
 * Collects answers to a fixed worksite questionnaire through radio buttons and a camera photo,
 * then POSTs them as one JSON object. onCreate binds the views and reads LevelCode and SchemeName
 * from the launching intent. Tapping the photo starts the camera, and onActivityResult stores the
 * picture as Base64 in image2 and saves a copy to external storage. Tapping Save runs feedbackapi,
 * which reads location codes from preferences, turns the checked buttons into answer strings, adds
 * image2 and queues a Volley request. The back arrow, the back key and confirming the success
 * dialog all return to StateScheme and finish this activity.
 */
package com.selteza.areaofficer_level_wise.Annoations.StaticQuestions;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cc.cloudist.acplibrary.ACProgressConstant;
import cc.cloudist.acplibrary.ACProgressFlower;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selteza.areaofficer_level_wise.Annoations.StateScheme;
import com.selteza.areaofficer_level_wise.Annoations.StaticQuestions.room.ImageVideoRepo;
import com.selteza.areaofficer_level_wise.Annoations.StaticQuestions.room.ViewModel;
import com.selteza.areaofficer_level_wise.AreaOfficer;
import com.selteza.areaofficer_level_wise.Pmayg.AppController;
import com.selteza.areaofficer_level_wise.R;
import com.selteza.areaofficer_level_wise.util.ImageProcess;
import com.selteza.areaofficer_level_wise.util.CommonMethods;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkSite extends AppCompatActivity{

    ImageView image, imageViewBack;
    int position;
    String SchemeName, LevelCode;
    TextView headTextView;
    String inspectionString, Remark,EditText,AnonymousString;

    ImageVideoRepo imageVideoRepo;
    private ViewModel viewModel;

    private int REQUEST_CAMERA = 0, SELECT_FILE = 1;
    /**
     * CAMERA_REQUEST1 is the request code passed to startActivityForResult and matched in
     * onActivityResult; results with other codes are ignored there.
     */
    private static final int CAMERA = 2, CAMERA_REQUEST1 = 123;

    /**
     * Subfolder under the external storage root where saveImage writes each photo copy.
     */
    private static final String IMAGE_DIRECTORY = "/demonuts";
    private static Context context;

    /**
     * radio1 to radio9 hold the answer text built in feedbackapi. image2 holds the Base64 JPEG of
     * the latest photo and stays empty until a photo is taken, in which case "photo" is sent as an
     * empty string.
     */
    String radio1 = "", radio2 = "", radio3 = "", radio4 = "", radio5 = "", radio6 = "", radio7 = "", radio8 = "", radio9 = "" ,image2 = "", image1 = "", image3="" ;
    RatingBar rt;
    EditText edit2,remak_Edittext;
    Uri imageUri;
    String str1;

    Uri image1Uri, videoUri, m_imgUri;

    Button buttonSave;
    RequestQueue requestQueue;
    RadioButton complain_radio1,complain_radio2,person_radio1,person_radio2,person_radio3,toilet2_radio1,toilet2_radio2,toilet_radio1,toilet_radio2,
    rregularities_radio1,rregularities_radio2,four_radio1,four_radio2,four_radio3,three_radio1,three_radio2,three_radio3,radioButton_1_2,radioButton_2_2,radioButton_3_2,radioButton,radioButton2,radioButton3,radioButton4,radioButton5;
    RadioGroup radioGroup,radio_group_two,radio_group_three;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.questions_on_boarding_worksite);
        image = findViewById(R.id.imageView1) ;
        imageViewBack = findViewById(R.id.imageViewBack);
        person_radio1=findViewById(R.id.person_radio1);
        person_radio2=findViewById(R.id.person_radio2);
        complain_radio1 = findViewById(R.id.complain_radio1);
        complain_radio2 = findViewById(R.id.complain_radio2);
        rregularities_radio1=findViewById(R.id.rregularities_radio1);
        rregularities_radio2=findViewById(R.id.rregularities_radio2);
        toilet_radio1 = findViewById(R.id.toilet_radio1);
        toilet_radio2 = findViewById(R.id.toilet_radio2);
        radioButton_1_2 = findViewById(R.id.radioButton_1_2);
        radioButton_2_2 = findViewById(R.id.radioButton_2_2);
        radioButton_3_2 = findViewById(R.id.radioButton_3_2);
        four_radio1 = findViewById(R.id.four_radio1);
        four_radio2 = findViewById(R.id.four_radio2);

        three_radio1 = findViewById(R.id.three_radio1);
        three_radio2 = findViewById(R.id.three_radio2);

        radioButton = findViewById(R.id.radioButton);
        radioButton2 = findViewById(R.id.radioButton2);
        radioButton3 = findViewById(R.id.radioButton3);
        radioButton4 = findViewById(R.id.radioButton4);
        radioButton5 = findViewById(R.id.radioButton5);


        buttonSave = findViewById(R.id.buttonSave);

        headTextView = findViewById(R.id.textViewHead);

        headTextView.setVisibility(View.VISIBLE);

        // The launching intent must carry extras, because getExtras returns null without them and
        // the next line would throw. LevelCode feeds the payload and tour id, while SchemeName
        // only feeds the header text.
        Bundle bundle = getIntent().getExtras();
        LevelCode = bundle.getString("LevelCode");
        SchemeName = bundle.getString("SchemeName");
        headTextView.setText("State Scheme/" + SchemeName);


        // Capture starts here, and the bitmap comes back through onActivityResult.
        image.setOnClickListener(view -> cameraIntent());

        imageViewBack.setOnClickListener(view -> {
            startActivity(new Intent(WorkSite.this, StateScheme.class));
            finish();
        });

        // Each tap builds and sends a fresh submission with a new random tour id suffix.
        buttonSave.setOnClickListener(view -> feedbackapi());

    }

    private void feedbackapi() {

        // Location codes and the mobile number are read from stored preferences at the moment Save
        // is tapped.
        String codedis = AreaOfficer.getPreferenceManager().getDistrictCode();
        String codestate = AreaOfficer.getPreferenceManager().getStateCode();
        String codeblock = AreaOfficer.getPreferenceManager().getBlockCode();
        String codegp = AreaOfficer.getPreferenceManager().getGP_Code();
        String Monitors_mobile = AreaOfficer.getPreferenceManager().getmobile();
        String panchayat_code = AreaOfficer.getPreferenceManager().getPanchayatCode();

        // Each chain yields the label of the first checked button in its written order, or an
        // empty string when none is checked, so unanswered questions go out as "". For example, if
        // only radioButton3 is checked, radio1 becomes "Good".
        radio1= (radioButton.isChecked()? "Improvement needed": radioButton2.isChecked()? "Satisfactory": radioButton3.isChecked()? "Good": radioButton4.isChecked()? "Excellent":radioButton5.isChecked()? "Not Aware":"");
        radio2= (radioButton_1_2.isChecked()? "Yes": radioButton_2_2.isChecked()? "No": radioButton_3_2.isChecked()? "Not Aware":"");
        radio3= (three_radio1.isChecked()? "Yes": three_radio2.isChecked()? "No": "");
        radio4= (four_radio1.isChecked()? "Yes": four_radio2.isChecked()? "No": "");
        radio5= (toilet_radio1.isChecked()? "Piad": toilet_radio2.isChecked()? "not Paid": "");
        radio6= (rregularities_radio1.isChecked()? "Yes": rregularities_radio2.isChecked()? "No": "");
        radio7= (complain_radio1.isChecked()? "Yes": complain_radio2.isChecked()? "No": "");
        // person_radio3 is tested for null before use, so while it is unbound this chain ends in
        // the empty answer.
        radio8= (person_radio1.isChecked()? "Official": person_radio2.isChecked()? "Pilitical": (person_radio3 != null && person_radio3.isChecked())? "Others": "");

        // random 4 to 7 character suffix for the tour id
        Random rand = new Random();
        // nextInt(4) returns 0 to 3, and adding 4 gives a length from 4 to 7. For example, a draw
        // of 2 gives 6 characters.
        int size = rand.nextInt((7 - 4) + 1) + 4;
        String alphaNumericString = "";
        String AlphaNumericValues = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        // Each pass picks one of the 62 letters and digits uniformly and appends it.
        for (int i = 0; i < size; i++) {
            int index = rand.nextInt(AlphaNumericValues.length());
            alphaNumericString = alphaNumericString + AlphaNumericValues.charAt(index);
        }

        // The spinner stays up while the request is in flight, and both the success and error
        // listeners dismiss it.
        ACProgressFlower dialog = new ACProgressFlower.Builder(this)
                .direction(ACProgressConstant.DIRECT_CLOCKWISE)
                .themeColor(Color.WHITE)
                .text(getString(R.string.loading))
                .fadeColor(Color.DKGRAY).build();
        dialog.show();

        JSONObject jsonBody = new JSONObject();

        // Each quest key carries a fixed question code and the matching ans key carries the
        // answer. JSONObject.put replaces an existing key, so the second ans_9 put overrides
        // radio9 and "No" is sent.
        try {
            jsonBody.put("state_code", codestate);
            jsonBody.put("dist_code", codedis);
            jsonBody.put("block_code", codeblock);
            jsonBody.put("panchayat_code", panchayat_code);
            jsonBody.put("worksite_level_code", LevelCode);
            // The tour id joins level, state, district and block codes with no separators, then
            // appends the random suffix.
            jsonBody.put("tour_id", LevelCode + codestate + codedis + codeblock + alphaNumericString);
            jsonBody.put("mobile", Monitors_mobile);
            jsonBody.put("scheme", "MMGAY");
            jsonBody.put("quest_1", "11001");
            jsonBody.put("ans_1", radio1);
            jsonBody.put("quest_2", "11002");
            jsonBody.put("ans_2", radio2);
            jsonBody.put("quest_3", "11003");
            jsonBody.put("ans_3", radio3);
            jsonBody.put("quest_4", "11004");
            jsonBody.put("ans_4", radio4);
            jsonBody.put("quest_5", "11005");
            jsonBody.put("ans_5", radio5);
            jsonBody.put("quest_6", "11006");
            jsonBody.put("ans_6", radio6);
            jsonBody.put("quest_7", "11007");
            jsonBody.put("ans_7", radio7);
            jsonBody.put("quest_8", "11008");
            jsonBody.put("ans_8", radio8);
            jsonBody.put("quest_9", "11009");
            jsonBody.put("ans_9", radio9);
            jsonBody.put("ans_9", "No");
            jsonBody.put("photo", image2);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Volley sends jsonBody as the request body and parses the reply as a JSON object,
        // delivering both callbacks on the main thread.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                CommonMethods.backendUrl("https://203.0.113.10/AO_OnBoardSScheme/api/Answerdemo"), jsonBody, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                System.out.println(response);
                dialog.dismiss();
                try {
                    // The reply must contain "message". If it does not, getString throws, the
                    // catch below prints the error, no dialog appears and the activity stays open.
                    String msg = response.getString("message");
                    new SweetAlertDialog(WorkSite.this, SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText(getString(R.string.error))
                            .setContentText(msg)
                            .setConfirmText(getString(R.string.ok))
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {

                                    // Confirming goes back to StateScheme through the overridden
                                    // onBackPressed, which also finishes this activity.
                                    onBackPressed();
                                    sDialog.dismissWithAnimation();
                                }
                            })
                            .show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                // Volley's NoConnectionError extends NetworkError, so connection failures match
                // this branch first and both show the same text. AuthFailureError shows nothing,
                // and error types not listed pass with no message.
                if (error instanceof NetworkError) {
                    Toast.makeText(WorkSite.this, "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
                } else if (error instanceof ServerError) {
                    Toast.makeText(WorkSite.this, "The server could not be found. Please try again after some time!!", Toast.LENGTH_SHORT).show();
                } else if (error instanceof AuthFailureError) {

                } else if (error instanceof ParseError) {
                    Toast.makeText(WorkSite.this, "Parsing error! Please try again after some time!!", Toast.LENGTH_SHORT).show();
                } else if (error instanceof NoConnectionError) {
                    Toast.makeText(WorkSite.this, "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
                } else if (error instanceof TimeoutError) {
                    Toast.makeText(WorkSite.this, "Connection TimeOut! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The initial timeout is 600000 ms, which is 10 minutes per attempt, combined with
        // Volley's default retry count and backoff multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(600000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request joins the app-wide queue held by AppController.
        AppController.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }


    private void cameraIntent() {
        // Without EXTRA_OUTPUT the camera app returns only a small bitmap in the "data" extra,
        // which onActivityResult reads.
        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(cameraIntent, CAMERA_REQUEST1);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled capture or a different request code leaves image2 and the preview unchanged.
        if (requestCode == CAMERA_REQUEST1 && resultCode == RESULT_OK)
        {
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.JPEG, 100, stream);

            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // The quality 70 output is what gets Base64 encoded and sent as "photo".
            photo.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            // Base64.DEFAULT inserts line breaks in long output, so removing "\n" yields a
            // single-line string for the JSON field.
            image2 = Base64.encodeToString(byteArray, Base64.DEFAULT).replace("\n", "");


            ImageProcess.encode(photo);
            // A separate quality 90 copy is written to storage, independent of the bytes that are
            // sent.
            saveImage(photo);
            image.setImageBitmap(photo);
        }
    }
    /**
     * Compresses the bitmap as JPEG at quality 90 and writes it into IMAGE_DIRECTORY under
     * external storage, naming the file after the current time in milliseconds plus ".jpg".
     * Returns the absolute path, or an empty string if creating or writing the file throws
     * IOException.
     */
    public String saveImage(Bitmap myBitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        myBitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        File wallpaperDirectory = new File(
                Environment.getExternalStorageDirectory() + IMAGE_DIRECTORY);
        // have the object build the directory structure, if needed.
        if (!wallpaperDirectory.exists()) {
            // mkdirs also creates missing parent folders. Its result is not checked, so a failure
            // shows up later as an IOException when the file is created.
            wallpaperDirectory.mkdirs();
        }

        try {
            File f = new File(wallpaperDirectory, Calendar.getInstance()
                    .getTimeInMillis() + ".jpg");
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            fo.write(bytes.toByteArray());
            // Registers the new file with the media scanner so gallery apps can list it. The scan
            // runs asynchronously and has no callback.
            MediaScannerConnection.scanFile(getApplicationContext(),
                    new String[]{f.getPath()},
                    new String[]{"image/jpeg"}, null);
            fo.close();

            return f.getAbsolutePath();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return "";
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(WorkSite.this, StateScheme.class));
        finish();
    }
}
