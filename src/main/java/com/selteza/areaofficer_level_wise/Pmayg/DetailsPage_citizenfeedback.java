/*
 * Shows one citizen feedback record read-only, using the intent extras sent by
 * BeneficiaryListAdapterCitizen. The scheme code becomes the heading, answer2 the star rating, and
 * answer5 a disabled remark; the photo is loaded with Picasso, and a video plays when one is
 * given. Every choice button and the save button start hidden. Only the button that matches
 * answer1, answer3 or answer4 is then checked and shown, so the page displays the chosen answers
 * rather than the full choice lists. The back arrow and the system back button both open
 * Pmayg_Benificary and close this page.
 */
package com.selteza.areaofficer_level_wise.Pmayg;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.selteza.areaofficer_level_wise.R;
import com.squareup.picasso.Picasso;

public class DetailsPage_citizenfeedback extends AppCompatActivity {

    TextView headTextView;
    String result0,feedbackAnswer="",inspectionAnswer="",anonymousAnswer="";
    String assestcode;
    ImageView image, imageViewBack, imageView_video;
    String Scheme, Remark, image2="";
    Button buttonSave;
    RatingBar rt;
    EditText remak_Edittext;
    RadioButton radioButton, radioButton2, radioButton3, radioButton4, radioButton5, three_radio1, three_radio2, four_radio1, four_radio2;
    LinearLayout linearlayout;
    VideoView videoView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.questions_citizen_response_detailspage);


        headTextView = findViewById(R.id.textViewHead);
        remak_Edittext = findViewById(R.id.remak_Edittext);

        imageViewBack = findViewById(R.id.imageViewBack);
        imageView_video = findViewById(R.id.imageView_video);

        buttonSave = findViewById(R.id.buttonSave);

        image = findViewById(R.id.image);
        rt = findViewById(R.id.ratingBar);

        four_radio1 = findViewById(R.id.four_radio1);
        four_radio2 = findViewById(R.id.four_radio2);

        three_radio1 = findViewById(R.id.three_radio1);
        three_radio2 = findViewById(R.id.three_radio2);

        radioButton = findViewById(R.id.radioButton);
        radioButton2 = findViewById(R.id.radioButton2);
        radioButton3 = findViewById(R.id.radioButton3);
        radioButton4 = findViewById(R.id.radioButton4);
        radioButton5 = findViewById(R.id.radioButton5);
        linearlayout = findViewById(R.id.linearlayout);
        videoView = findViewById(R.id.videoView);
        // Hiding everything first means that any answer not matched below leaves its whole group
        // invisible.
        imageView_video.setVisibility(View.GONE);

        four_radio1.setVisibility(View.GONE);
        four_radio2.setVisibility(View.GONE);
        three_radio1.setVisibility(View.GONE);
        three_radio2.setVisibility(View.GONE);

        radioButton.setVisibility(View.GONE);
        radioButton2.setVisibility(View.GONE);
        radioButton3.setVisibility(View.GONE);
        radioButton4.setVisibility(View.GONE);
        radioButton5.setVisibility(View.GONE);

        four_radio1.setVisibility(View.GONE);
        four_radio2.setVisibility(View.GONE);

        linearlayout.setVisibility(View.GONE);

        buttonSave.setVisibility(View.GONE);
        headTextView.setVisibility(View.VISIBLE);


        // getExtras returns null when the intent carries no extras, and the reads below would then
        // throw, so this page must be started with extras.
        Bundle extras = getIntent().getExtras();

        String answer1 = extras.getString("answer1");
        String answer2 = extras.getString("answer2");
        String answer3 = extras.getString("answer3");
        String answer4 = extras.getString("answer4");
        String answer5 = extras.getString("answer5");
        String SchemeCode = extras.getString("SchemeCode");
        String photo = extras.getString("photo");
        String video = extras.getString("video");

        headTextView.setText(SchemeCode);
        // answer2 must be a numeric string. For example, "4" gives four stars, while null or a
        // non-number throws and ends onCreate.
        rt.setRating(Float.parseFloat(answer2));

        // The literal text "null" and an empty string both hide the video area. A missing extra
        // would throw here because equals is called on it.
        if (video.equals("null"))
        {
            linearlayout.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
        }
        else if (video.equals(""))
        {
            linearlayout.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
        }
        else {
            linearlayout.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.VISIBLE);

            // Any other value is parsed as a URI and played, with a MediaController anchored to
            // the VideoView for playback controls.
            Uri videoUri = Uri.parse(video);
            videoView.setVideoURI(videoUri);

            MediaController mediaController = new MediaController(this);
            mediaController.setAnchorView(videoView);
            videoView.setMediaController(mediaController);
            videoView.start();

        }
        rt.setActivated(false);
        Picasso.get().load(photo).into(image);



        // This runs before the answers below check any button, so the three results reflect only
        // the layout's initial checked state, not the record's answers.
        feedbackAnswer = feedbackAnswer + (this.radioButton.isChecked() ? "Asset does not exist" : (this.radioButton2.isChecked() ? "Asset is very useful" :
                (this.radioButton3.isChecked() ? "Asset is built of poor quality" : (this.radioButton4.isChecked() ? "Asset requires maintenance" :
                        (this.radioButton5.isChecked() ? "Asset is of good quality and useful" : "") ))));
        Remark = remak_Edittext.getText().toString().trim();

        inspectionAnswer = inspectionAnswer + (this.three_radio1.isChecked() ? "Yes" : this.three_radio2.isChecked() ? "No" :  "" );
        anonymousAnswer = anonymousAnswer + (this.four_radio1.isChecked() ? "Yes" : this.four_radio2.isChecked() ? "No" :  "" );


        // answer1 must match one of these five texts exactly, the same ones used above. Any other
        // value leaves all five buttons hidden and unchecked.
        if (answer1.equals("Asset does not exist")) {
            radioButton.setChecked(true);
            radioButton.setVisibility(View.VISIBLE);
        } else if (answer1.equals("Asset is very useful")) {
            radioButton2.setChecked(true);
            radioButton2.setVisibility(View.VISIBLE);
        } else if (answer1.equals("Asset is built of poor quality")) {
            radioButton3.setChecked(true);
            radioButton3.setVisibility(View.VISIBLE);

        } else if (answer1.equals("Asset requires maintenance")) {
            radioButton4.setChecked(true);
            radioButton4.setVisibility(View.VISIBLE);

        } else if (answer1.equals("Asset is of good quality and useful")) {
            radioButton5.setChecked(true);
            radioButton5.setVisibility(View.VISIBLE);
        }
        // The remark is shown disabled so the stored answer cannot be edited on this page.
        remak_Edittext.setText(answer5);
        remak_Edittext.setEnabled(false);

        // Only exact "Yes" or "No" shows a button. Other text, such as "yes", leaves the pair
        // hidden.
        if (answer3.equals("Yes")) {
            three_radio1.setChecked(true);
            three_radio1.setVisibility(View.VISIBLE);

        }
        else if (answer3.equals("No")) {
            three_radio2.setChecked(true);
            three_radio2.setVisibility(View.VISIBLE);

        }


        // answer4 follows the same exact "Yes"/"No" rule with the second pair of buttons.
        if (answer4.equals("Yes")) {
            four_radio1.setChecked(true);
            four_radio1.setVisibility(View.VISIBLE);

        } else if (answer4.equals("No")) {
            four_radio2.setChecked(true);
            four_radio2.setVisibility(View.VISIBLE);

        }



/**
 * Back button
 * **/
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This opens a new Pmayg_Benificary instead of returning to the previous screen,
                // and finish removes this page from the back stack.
                Intent i = new Intent(DetailsPage_citizenfeedback.this, Pmayg_Benificary.class);
                startActivity(i);
                finish();

            }
        });

    }

    @Override
    public void onBackPressed() {
        // super is not called, so the system back button does the same as the back arrow instead
        // of just closing the page.
        Intent i = new Intent(DetailsPage_citizenfeedback.this, Pmayg_Benificary.class);
        startActivity(i);
        finish();

    }

    /**
     * third radio button
     */

    public void onRadioButtonClicked3(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch (view.getId()) {
            // Each case ends the switch with no action, so a click on this pair changes only the
            // button's own checked state.
            case R.id.three_radio1:
                break;
            case R.id.three_radio2:

                break;

        }
    }


    /**
     * second radio button
     */

    public void onRadioButtonClicked2(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch (view.getId()) {
            // Like the handler above, this pair's cases take no action.
            case R.id.four_radio1:
                break;
            case R.id.four_radio2:
                break;

        }
    }


    /**
     * first radio button
     */

    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch (view.getId()) {
            // None of the five cases acts on a click, and the buttons shown on this page are
            // already set from the record.
            case R.id.radioButton:
                break;
            case R.id.radioButton2:

                break;
            case R.id.radioButton3:
                break;
            case R.id.radioButton4:
                break;
            case R.id.radioButton5:
                break;
        }
    }


}
