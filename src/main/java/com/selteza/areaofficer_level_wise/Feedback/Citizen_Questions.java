/*
 * Collects a citizen's feedback on one asset: one of five fixed statements, a star rating, a
 * remark, yes/no answers on inspection and anonymity, a required camera photo and an optional
 * short video. Pressing save checks the answers in a fixed order, then either uploads the
 * compressed video first and chains into the feedback post with the returned video URL, or posts
 * the feedback directly. Fields carry state between callbacks: image2 holds the Base64 photo,
 * videoPath the compressed video file set by CompressVideo, and URL the uploaded video's address
 * read by feedbackapi. A successful post returns to the asset feedback screen.
 */
package com.selteza.areaofficer_level_wise.Feedback;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import cc.cloudist.acplibrary.ACProgressConstant;
import cc.cloudist.acplibrary.ACProgressFlower;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.iceteck.silicompressorr.SiliCompressor;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.selteza.areaofficer_level_wise.AreaOfficer;
import com.selteza.areaofficer_level_wise.R;
import com.selteza.areaofficer_level_wise.util.Constants;
import com.selteza.areaofficer_level_wise.util.CryptLib;
import com.selteza.areaofficer_level_wise.util.WebServiceCall_Citizen;
import com.selteza.areaofficer_level_wise.util.WebServiceCall_GramSamvaad;
import com.yarolegovich.lovelydialog.LovelyStandardDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launching intent must carry extras with the keys "code" and "Scheme"; onCreate reads them
 * without a null check on the bundle.
 */
public class Citizen_Questions extends AppCompatActivity {

    /**
     * REQUEST_CAMERA is the request code cameraIntent uses and onActivityResult matches; the video
     * capture uses 2607, so its result never falls into the photo branches.
     */
    private int REQUEST_CAMERA = 0, SELECT_FILE = 1;
    ImageView imageViewBack;
    RatingBar rt;
    Float ratingNumber;
    String Scheme;
    String inspectionString;
    String AnonymousString, Remark;

    EditText remak_Edittext;
    RadioButton radioButton, radioButton2, radioButton3, radioButton4, radioButton5, three_radio1, three_radio2, four_radio1, four_radio2;

    RadioGroup radioGroup;
    ImageView image;
    ImageView imageView_video;

    String str1;
    String assestcode;
    Button buttonSave;
    TextView headTextView;
    String result0;
    RadioGroup radio_group_two, radio_group_three;
    Date createdConvertedDate = null, expireCovertedDate = null, todayWithZeroTime = null;
    KProgressHUD kProgressHUD;
    VideoView videoView;

    /**
     * Each answer is the empty string until chosen, and the save handler treats empty as
     * unanswered.
     */
    String
            feedbackAnswer = "",
            inspectionAnswer = "",
            anonymousAnswer = "";
    /**
     * Base64 JPEG of the captured photo; while empty, save stops at the photo check.
     */
    String image2 = "";
    int REQUEST_CODE_VIDEO_CAPTURE = 2607;
    Uri videoUri;
    /**
     * Stays null until CompressVideo produces a compressed file; a non-empty value sends save
     * through the video upload first.
     */
    String videoPath = null;
    /**
     * Filled with the uploaded video's address by the upload success callback and sent by
     * feedbackapi; it stays empty when no video was uploaded.
     */
    String URL = "";
    public String video_url = "";

    private static CryptLib cryptLib;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.questions_citizen_response);


        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String todayDate = df.format(new Date());

        rt = findViewById(R.id.ratingBar);
        // In a RatingBar's standard layer list, layer 2 is the filled-star progress layer, so only
        // the selected stars are tinted yellow and the empty ones keep their look.
        LayerDrawable layerDrawable = (LayerDrawable) rt.getProgressDrawable();
        Drawable progressDrawable = layerDrawable.getDrawable(2);
        progressDrawable.setColorFilter(Color.YELLOW, PorterDuff.Mode.SRC_ATOP);

        //Edit Text Remark
        remak_Edittext = findViewById(R.id.remak_Edittext);

        //ImageView Back
        imageViewBack = findViewById(R.id.imageViewBack);

        // This first reference is hidden, and the field is reassigned below to a different view
        // id; all later playback code works with that second view.
        videoView = findViewById(R.id.videoView);
        videoView.setVisibility(View.GONE);

        //Image view take photo
        image = findViewById(R.id.image);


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
        imageView_video = findViewById(R.id.imageView_video);

        headTextView = findViewById(R.id.textViewHead);

        headTextView.setVisibility(View.VISIBLE);

        // From here on videoView refers to this view, which onActivityResult shows and
        // CompressVideo plays.
        videoView = findViewById(R.id.imageViewVideo);

        imageView_video.setVisibility(View.VISIBLE);

        //Get asset code and scheme passed by the launching activity
        Bundle extras = getIntent().getExtras();
        // A missing key yields null, which would then appear as "null" in the header text.
        assestcode = extras.getString("code");
        Scheme = extras.getString("Scheme");

        headTextView.setText("Feedback/Rate the assest" + "/" + Scheme);


        // Open default camera
        image.setOnClickListener(view -> cameraIntent());

        //Onclick capture video
        imageView_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Capture is capped at 15 seconds in sensor portrait, and quality 1 asks the
                // camera app for its high-quality setting; the result arrives in onActivityResult
                // under REQUEST_CODE_VIDEO_CAPTURE.
                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);
                intent.putExtra(MediaStore.EXTRA_SCREEN_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                startActivityForResult(intent, REQUEST_CODE_VIDEO_CAPTURE);
            }
        });


        //Back to the asset feedback page
        imageViewBack.setOnClickListener(view -> {
            // Behaves like onBackPressed: it opens the asset feedback screen and finishes this one
            // so it is not left on the back stack.
            Intent intent = new Intent(this, Feedback_rate_assest.class);
            startActivity(intent);
            finish();
        });

        //start On save button click
        buttonSave.setOnClickListener(view -> {

            ratingNumber = rt.getRating();

            // The first checked button in this chain wins, and the text sent is the statement
            // itself, not an index; for example radioButton4 checked gives "Asset requires
            // maintenance". None checked gives "", which the first validation catches.
            feedbackAnswer =
                    radioButton.isChecked() ? "Asset does not exist" :
                    radioButton2.isChecked() ? "Asset is very useful" :
                    radioButton3.isChecked() ? "Asset is built of poor quality" :
                    radioButton4.isChecked() ? "Asset requires maintenance" :
                    radioButton5.isChecked() ? "Asset is of good quality and useful" : "";

            Remark = remak_Edittext.getText().toString().trim();


            // "Yes" or "No" from the inspection pair, or "" when neither is checked.
            inspectionAnswer = three_radio1.isChecked() ? "Yes" :
                    three_radio2.isChecked() ? "No" : "";


            anonymousAnswer = four_radio1.isChecked() ? "Yes" : four_radio2.isChecked() ? "No" : "";



            TextView tv1 = findViewById(R.id.textView1);
            TextView tv2 = findViewById(R.id.textView2);
            TextView tv3 = findViewById(R.id.textView3);

            Remark = remak_Edittext.getText().toString().trim();
            // The checks run in this order: feedback, rating, remark, inspection, anonymity,
            // photo. Only the first failing one is reported, so with a statement chosen but zero
            // stars the user sees the rating toast even if the remark is also blank. Submission
            // happens only when every check passes.
            if (TextUtils.isEmpty(feedbackAnswer)) {
                Toast.makeText(this,
                        "Please Select the Feedback",
                        Toast.LENGTH_SHORT).show();

                // The button is left clickable after each failed check so the user can correct the
                // answer and press save again.
                buttonSave.setClickable(true);

                tv1.requestFocus();
            } else if(rt.getRating()==0.0f) {
                Toast.makeText(this,
                        "Please Rating ",
                        Toast.LENGTH_SHORT).show();

                buttonSave.setClickable(true);

            } else if (TextUtils.isEmpty(Remark)) {
                Toast.makeText(this,
                        "Please Edit Remark",
                        Toast.LENGTH_SHORT).show();
                buttonSave.setClickable(true);
                remak_Edittext.requestFocus();
            } else if (TextUtils.isEmpty(inspectionAnswer)) {
                Toast.makeText(this,
                        "Select Asset for insepection Yes/No ",
                        Toast.LENGTH_SHORT).show();
                buttonSave.setClickable(true);
                tv2.requestFocus();
            } else if (TextUtils.isEmpty(anonymousAnswer)) {
                Toast.makeText(this,
                        "Feedback as Anonymous Yes/No ",
                        Toast.LENGTH_SHORT).show();
                buttonSave.setClickable(true);
                tv3.requestFocus();
            }

            else if (TextUtils.isEmpty(image2)) {
                Toast.makeText(this,
                        getString(R.string.capture_image),
                        Toast.LENGTH_SHORT).show();
                buttonSave.setClickable(true);
                image.requestFocus();
            }

            else{
                // With a compressed video the upload runs first, and its success callback sets URL
                // and then calls feedbackapi; without one the feedback is posted at once with URL
                // as it stands, normally empty.
                if(!TextUtils.isEmpty(videoPath)){
                    uploadVideoToServer();
                }else{
                    feedbackapi();
                }

            }
        });
    }
    /**
     * Reads the location codes from the shared preference manager, builds one JSON body from the
     * current answer fields, shows a blocking loader and posts it asynchronously. It must run
     * after the save checks because it reads feedbackAnswer, ratingNumber, Remark, image2 and URL
     * without checking them again.
     */
    private void feedbackapi() {

        String distCode = AreaOfficer.getPreferenceManager().getDistrictCode();
        String stateCode = AreaOfficer.getPreferenceManager().getStateCode();
        String blockCode = AreaOfficer.getPreferenceManager().getBlockCode();
        String gpCode = AreaOfficer.getPreferenceManager().getPanchayatCode();
        String shortName = AreaOfficer.getPreferenceManager().getStateShortCode();
        Random r1 = new Random();
        for (int i = 0; i < 50; i++) {
                System.out.print("0123456789ABCDE".charAt(r1.nextInt(15)));
            }
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String todayDate = df.format(new Date());
        // The loader cannot be cancelled, so the form stays blocked until one of the three
        // callbacks below dismisses it.
        ACProgressFlower dialog = new ACProgressFlower.Builder(this)
                .direction(ACProgressConstant.DIRECT_CLOCKWISE)
                .themeColor(Color.WHITE)
                .text(getString(R.string.loading))
                .fadeColor(Color.DKGRAY).build();
        dialog.show();
        dialog.setCancelable(false);

        JSONObject json_data = new JSONObject();
        JSONObject json_data2 = new JSONObject();
        try {

            json_data.put("stateshort_name", shortName);
            json_data.put("stateCode", stateCode);
            json_data.put("distCode", distCode);
            json_data.put("blockCode", blockCode);
            json_data.put("gpCode", gpCode);

            json_data.put("schemeCode", Scheme);
            json_data.put("beneficiaryId", assestcode);

            // Each answer is paired with a fixed question id: 11001 the chosen statement, 11002
            // the rating, 11003 inspection, 11004 anonymity and 11005 the remark. 11006 is sent
            // with an empty answer, and 11007 and 11008 go with the photo and mobile keys.
            json_data.put("questionId1", "11001");
            json_data.put("answer1", feedbackAnswer);

            json_data.put("questionId2", "11002");
            // ratingNumber is a Float, so JSONObject stores it as a number, for example 3.5, not
            // as text.
            json_data.put("answer2", ratingNumber);


            json_data.put("questionId3", "11003");
            json_data.put("answer3", inspectionAnswer);

            json_data.put("questionId4", "11004");
            json_data.put("answer4", anonymousAnswer);


            json_data.put("questionId5", "11005");
            json_data.put("answer5", Remark);

            json_data.put("questionId6", "11006");
            json_data.put("answer6", "");

            json_data.put("questionId7", "11007");
            json_data.put("photo", image2);


            json_data.put("questionId8", "11008");
            json_data.put("mobile", AreaOfficer.getPreferenceManager().getmobile());
            // The literal text "null" is turned into an empty string, so the server receives ""
            // rather than that word when no real URL was set.
            if(URL.equals("null")){
                URL = "";
            }
            else if(URL.equals("")){
                URL = "";
            }
            json_data.put("vedio",URL);
            // The date is the device's current day in yyyy-MM-dd form, taken when the request is
            // built.
            json_data.put("entrydate", todayDate);
            json_data.put("deviceid", AreaOfficer.getPreferenceManager().getImei());
            json_data.put("ip", "");

            String a = encrypt(json_data.toString());

        } catch (Exception e) {

            e.printStackTrace();
        }

        WebServiceCall_Citizen.getWebServiceCallInstance("https://citizen-api.example//Citizenapi/api/Get_Question/Register_Question")
                .postJsonBody_Encryption(json_data, getApplicationContext())
                .executeAsync(new WebServiceCall_Citizen.WebServiceCallBackHandler() {
                    @Override
                    public void onServiceCallSucceed(String serviceName, String result) {
                        String message = "";
                        System.out.println(result);
                        dialog.dismiss();

                    try {
                        JSONObject jsonObject;
                        // A body that is not JSON or lacks "message" throws JSONException and
                        // lands in the warning dialog below, which shows the exception text.
                        jsonObject = new JSONObject(result);
                        message = jsonObject.getString("message");

                        new SweetAlertDialog(Citizen_Questions.this, SweetAlertDialog.SUCCESS_TYPE)
                                .setTitleText(getString(R.string.success))
                                .setContentText(message)
                                .setConfirmText(getString(R.string.ok))
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        // This calls the overridden onBackPressed, so confirming
                                        // success opens the asset feedback screen and closes this
                                        // form.
                                        onBackPressed();
                                        sDialog.dismissWithAnimation();

                                    }
                                })
                                .show();
                    }
                    catch(JSONException e){
                        new SweetAlertDialog(Citizen_Questions.this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText(getString(R.string.error))
                                .setContentText(e.toString())
                                .setConfirmText(getString(R.string.ok))
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {


                                        sDialog.dismissWithAnimation();

                                    }
                                })
                                .show();
                        e.printStackTrace();
                    }
                    }
                    @Override
                    public void onServiceStatusFailed(String serviceName, String data) {

                        dialog.dismiss();
                        // This default is shown when the failure body is not JSON or has no
                        // "message" key.
                        String message = "No data found";
                        try {
                            JSONObject jsonResponse = new JSONObject(data);
                            message = jsonResponse.getString("message");
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        new SweetAlertDialog(Citizen_Questions.this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText(getString(R.string.error))
                                .setContentText(message)
                                .setConfirmText(getString(R.string.ok))
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                    }
                                })
                                .show();

                    }

                    @Override
                    public void onServiceCallFailed(String serviceName, Exception error) {
                        // On a network failure the loader is closed and the error shown. The form
                        // stays filled so the user can press save again.
                        dialog.dismiss();
                        new SweetAlertDialog(Citizen_Questions.this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText(getString(R.string.error))
                                .setContentText(getString(R.string.error_message))
                                .setConfirmText(getString(R.string.ok))
                                .show();
                    }
                }, "panchayat");
    }
    /**
     * Encrypts the text with CryptLib using a fixed key and IV. Any of the listed crypto
     * exceptions makes it return an empty string instead of throwing, so callers must treat "" as
     * a failed encryption.
     */
    private static String encrypt(String json_data) {
        try {
            String key = "<ENCRYPTION_KEY>";
            String iv = "<ENCRYPTION_IV>";
            return new CryptLib().encrypt(json_data, key, iv);

        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException | UnsupportedEncodingException | BadPaddingException | IllegalBlockSizeException | InvalidKeyException e) {
            return "";
        }
    }

    /**
     * Selection state is read directly from the buttons in the save handler, so this handler and
     * the two below store nothing.
     */
    public void onRadioButtonClicked3(View view) {


        boolean checked = ((RadioButton) view).isChecked();

        view.getId();
    }

    public void onRadioButtonClicked2(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        switch(view.getId()) {
            case R.id.four_radio1:
                break;
            case R.id.four_radio2:
                break;
        }
    }

    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        switch(view.getId()) {
            case R.id.three_radio1:

                break;
            case R.id.three_radio2:

                break;
        }
    }

    /**
     * No EXTRA_OUTPUT is supplied, so the camera app returns only a small thumbnail Bitmap under
     * the "data" extra, which onCaptureImageResult reads.
     */
    private void cameraIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(takePictureIntent, REQUEST_CAMERA);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A video result shows the player, hides the capture icon and starts compression in the
        // background; videoPath stays unset until CompressVideo finishes, so pressing save earlier
        // posts without the video.
        if (requestCode == REQUEST_CODE_VIDEO_CAPTURE && resultCode == RESULT_OK) {

            videoUri = data.getData();
            videoView.setVisibility(View.VISIBLE);
            imageView_video.setVisibility(View.GONE);
            videoView.setVideoURI(videoUri);

            new CompressVideo().execute();
        }
        // Canceled results are ignored here, so image2 keeps any earlier photo. The video request
        // code matches neither SELECT_FILE nor REQUEST_CAMERA, so a video result does nothing in
        // this block.
        if (resultCode == RESULT_OK) {

            if (requestCode == SELECT_FILE)
                onSelectFromGalleryResult(data);
            else if (requestCode == REQUEST_CAMERA)
                onCaptureImageResult(data);
        }
    }

    /**
     * Requires videoPath to be set by CompressVideo. It shows a non-cancelable transparent loading
     * dialog and posts the file with the state short code. Success sets URL and posts the
     * feedback, a status failure still posts the feedback and shows the server message, and a
     * network failure only shows an error, leaving the user to retry.
     */
    public void uploadVideoToServer() {
        boolean english = TextUtils.equals(AreaOfficer.getPreferenceManager().getLocale(), "en");
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.layout_loading_indicator);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        JSONObject jsonObject = new JSONObject();
        String fileName = videoPath.substring(videoPath.lastIndexOf("/") + 1);
        String shortName = AreaOfficer.getPreferenceManager().getStateShortCode();
        WebServiceCall_GramSamvaad.getWebServiceCallInstance("https://citizen-api.example/Citizenapi/api/Videos/upload")
                .postVideo(videoPath,shortName ,getApplicationContext())
                .executeAsync(new WebServiceCall_GramSamvaad.WebServiceCallBackHandler() {
                    @Override
                    public void onServiceCallSucceed(String serviceName, String data) {
                        dialog.dismiss();
                        // A null body only dismisses the loader; the feedback is not posted in
                        // that case.
                        if(data!=null) {

                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                String success = jsonObject.getString("status");
                                // the server returns the uploaded video's URL in "message"
                                URL = jsonObject.getString("message");
                                feedbackapi();
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A parse failure is routed to the network failure handler, so the
                                // user sees the generic error and feedbackapi is not called.
                                onServiceCallFailed(serviceName, e);
                            }
                        }
                    }

                    @Override
                    public void onServiceStatusFailed(String serviceName, String response) {
                        // The feedback is posted even though the upload failed, carrying URL as it
                        // stood before, which is empty unless an earlier upload succeeded.
                        feedbackapi();
                        dialog.dismiss();

                        String message = "";
                        try {
                            JSONObject jsonResponse = new JSONObject(response);
                            message = jsonResponse.getString("message");
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        new LovelyStandardDialog(Citizen_Questions.this, LovelyStandardDialog.ButtonLayout.VERTICAL)
                                .setTopColorRes(R.color.colorPrimaryDark)
                                .setButtonsColorRes(R.color.colorAccent)
                                .setIcon(R.drawable.error_icon)
                                .setTitle(getString(R.string.error))
                                .setMessage(message)
                                .setPositiveButton(android.R.string.ok, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                })
                                .show();

                    }

                    @Override
                    public void onServiceCallFailed(String serviceName, Exception error) {
                        dialog.dismiss();


                        new LovelyStandardDialog(Citizen_Questions.this, LovelyStandardDialog.ButtonLayout.VERTICAL)
                                .setTopColorRes(R.color.colorPrimaryDark)
                                .setButtonsColorRes(R.color.colorAccent)
                                .setIcon(R.drawable.error_icon)
                                .setTitle(getString(R.string.error))
                                .setMessage(getString(R.string.error_message))
                                .setPositiveButton(android.R.string.ok, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                })
                                .show();
                    }
                }, "panchayat");
    }




    /**
     * Copies the captured video Uri into a timestamped file under FOLDER_ACTUAL_VIDEO, compresses
     * it with SiliCompressor into FOLDER_VIDEO, and stores the compressed path in videoPath. The
     * copying and compression run on a background thread, while the progress dialog opens and
     * closes on the UI thread.
     */
    private class CompressVideo extends AsyncTask<String, String, String> {

        Dialog dialog;

        @Override
        protected void onPreExecute() {
            boolean english = TextUtils.equals(AreaOfficer.getPreferenceManager().getLocale(), "en");
            // The non-English text is the default and is replaced by the English one only when the
            // stored locale is exactly "en".
            String message = "कम्प्रेसिंग हो रही है।";
            if (english)
                message = "Compressing...";
            super.onPreExecute();
            dialog = ProgressDialog.show(Citizen_Questions.this, "", message);
        }

        @Override
        protected String doInBackground(String... strings) {
            // The millisecond timestamp keeps each capture's working file name distinct from
            // earlier ones.
            String filename = "VID_" + Calendar.getInstance().getTimeInMillis();
            File f = new File(Constants.FOLDER_ACTUAL_VIDEO);
            // A missing folder is created; otherwise any file with the same name is deleted so the
            // copy starts from an empty file.
            if (!f.exists()) {
                f.mkdirs();
                Log.e("SSS", "dsd");
            } else {
                File f1 = new File(f.getAbsolutePath() + File.separator + filename);
                if (f1.exists()) {
                    f1.delete();
                }
            }

            // copy the captured video into a local file before compressing it
            String inputPath = f.getAbsolutePath() + File.separator + filename;
            File inputF = new File(inputPath);
            AssetFileDescriptor videoAsset = null;
            FileInputStream in = null;
            FileOutputStream out = null;
            try {
                // A Uri that cannot be opened throws an IOException here. The task then ends
                // without a video, and the feedback is sent without one.
                videoAsset = getContentResolver().openAssetFileDescriptor(videoUri, "r");
                in = videoAsset.createInputStream();
                out = new FileOutputStream(inputF);

                // The copy moves 1 KB at a time; read returns -1 at the end of the stream, which
                // ends the loop.
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
                in.close();
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
                videoPath = null;
                return null;
            } finally {
                // The finally block also closes the asset descriptor, and closing a stream that
                // was already closed above has no effect.
                try {
                    if (in != null) in.close();
                    if (out != null) out.close();
                    if (videoAsset != null) videoAsset.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // The compressed output goes to a separate folder, created when missing, so it is kept
            // apart from the raw copy.
            f = new File(Constants.FOLDER_VIDEO);
            if (!f.exists())
                f.mkdirs();

            try {
                Uri.parse(inputPath);
                // If compression throws URISyntaxException, videoPath is cleared, so no video
                // (not an earlier one) is uploaded.
                videoPath = SiliCompressor.with(Citizen_Questions.this).compressVideo(inputPath, f.getAbsolutePath());
            } catch (URISyntaxException e) {
                e.printStackTrace();
                videoPath = null;
            }
            // The compressed path, or null after a failure, is handed to onPostExecute on the UI
            // thread.
            return videoPath;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Errors while dismissing are swallowed so onPostExecute still goes on to start
            // playback.
            if (dialog != null && dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {

                }
            }

            // s is null when the copy or the compression failed. Playback below uses the captured
            // Uri, not the compressed file.
            Uri uri = s == null ? null : Uri.fromFile(new File(s));
            // Playback starts as soon as compression ends, using the Uri that came back from the
            // camera.
            videoView.setVideoURI(videoUri);
            videoView.start();

        }
    }

    /**
     * Reads the whole file into memory in 16 KB chunks. If the file is missing or a read fails,
     * the exception is swallowed and the bytes read so far are returned, which may be an empty
     * array.
     */
    private static byte[] convertFileToByteArray(String filePath) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(filePath);
            byte[] b = new byte[1024 * 16];
            int bytesRead = 0;
            while ((bytesRead = inputStream.read(b)) != -1) {
                bos.write(b, 0, bytesRead);
            }
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
        return bos.toByteArray();
    }

    /**
     * Compresses the camera thumbnail twice: quality 90 for a timestamped .jpg written to external
     * storage, and quality 70 for the Base64 text in image2 that is sent with the feedback.
     * Base64.DEFAULT inserts line breaks into the encoded text. Because image2 is set before the
     * file write, a failed write is only printed and does not block save.
     */
    private void onCaptureImageResult(Intent data) {
        Bitmap bm = (Bitmap) data.getExtras().get("data");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        File destination = new File(Environment.getExternalStorageDirectory(),
                System.currentTimeMillis() + ".jpg");

        //B64 Image
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 70, stream);
        byte[] byteFormat = stream.toByteArray();
        image2 = Base64.encodeToString(byteFormat, Base64.DEFAULT);
        FileOutputStream fo;

        try {
            destination.createNewFile();
            fo = new FileOutputStream(destination);
            fo.write(bytes.toByteArray());
            fo.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The preview shows the uncompressed thumbnail, not the JPEG that was sent.
        image.setImageBitmap(bm);
    }

    /**
     * A gallery pick only updates the preview; image2 is not changed, so it alone does not pass
     * the photo check. If decoding fails, bm stays null and the preview is cleared.
     */
    private void onSelectFromGalleryResult(Intent data) {
        Bitmap bm = null;
        if (data != null) {
            try {
                bm = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        image.setImageBitmap(bm);
    }
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Citizen_Questions.this, Feedback_rate_assest.class);
        startActivity(intent);
        finish();
    }
}
