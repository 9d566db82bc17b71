/*
 * Citizen rating screen: a scheme spinner decides which of two question layouts is visible, and
 * four radio-group handlers store the chosen answer text in fields. Choosing Nsap or Nrlm shows
 * linear2 and hides linear1; every other scheme does the opposite. Each handler takes the clicked
 * view, casts it to RadioButton, resets its answer field to "", sets the text for the checked
 * button and shows that text in a toast. Both the back arrow and the system back button return
 * citizen-login users to Pmayg_Benificary before finishing; other users only finish.
 */
package com.selteza.areaofficer_level_wise.Feedback;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.selteza.areaofficer_level_wise.AreaOfficer;
import com.selteza.areaofficer_level_wise.Pmayg.Pmayg_Benificary;
import com.selteza.areaofficer_level_wise.R;

public class Feedback_rate_Citizen_OfficerPage extends AppCompatActivity {
    TextView headTextView;
    ImageView imageViewBack;
    LinearLayout linear1,linear2;
    /**
     * Each of these starts as null and is set only when its handler runs; the handler first resets
     * it to "".
     */
    String assetCondition,serviceCondition,fourRadioAnswer,threeRadioAnswer;
    EditText rate_assest;
    RatingBar ratingbar;
    String spinnerCode="";
    Spinner spinnerState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.citizen_feedback_rate);
        linear1=findViewById(R.id.linear1);
        linear2=findViewById(R.id.linear2);
       RadioButton fourRadioButton1=findViewById(R.id.four_radio1);
        RadioButton threeRadioButton1=findViewById(R.id.three_radio1);
        headTextView = findViewById(R.id.textViewHead);
        imageViewBack = findViewById(R.id.imageViewBack);
        rate_assest=findViewById(R.id.rate_assest);
        ratingbar=findViewById(R.id.ratingBar);
         spinnerState = findViewById(R.id.spinnerState);
        // These two calls pre-select the "Yes" buttons, but fourRadioAnswer and threeRadioAnswer
        // are only filled in when their handlers run.
        fourRadioButton1.setChecked(true);
        threeRadioButton1.setChecked(true);
        headTextView.setVisibility(View.VISIBLE);
        headTextView.setText("Citizen feedback based ");
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Citizen-login users are sent to Pmayg_Benificary before this screen closes;
                // other login types only close it.
                if (AreaOfficer.getPreferenceManager().getLogintype().equals("Citizen Login")) {
                    Intent intent = new Intent(Feedback_rate_Citizen_OfficerPage.this, Pmayg_Benificary.class);
                    startActivity(intent);
                    finish();
                }
                finish();
            }
        });
        // In every entry the label and the value are the same string; selection logic compares the
        // label.
        final MyData[] myData = new MyData[]{
                new MyData("Mgnrega", "Mgnrega"),
                new MyData("Nrlm", "Nrlm"),
                new MyData("Nsap", "Nsap"),
                new MyData("Pmayg", "Pmayg"),
                new MyData("Pmgsy", "Pmgsy"),
                new MyData("Ddugky", "Ddugky"),

        };
        ArrayAdapter<MyData> adapter = new ArrayAdapter<MyData>(this,
                android.R.layout.simple_spinner_item, myData);
        adapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);
        spinnerState.setAdapter(adapter);
        spinnerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Indexes myData by position because the adapter was built from this same array.
                MyData myData1 = myData[position];

                spinnerCode =  myData1.getSpinnerText();
                // For example, picking "Nsap" shows linear2 and hides linear1, while picking
                // "Pmayg" shows linear1 and hides linear2.
                if(spinnerCode.equals("Nsap")||spinnerCode.equals("Nrlm")) {
                    linear2.setVisibility(View.VISIBLE);
                    linear1.setVisibility(View.GONE);
                }
                else {
                    linear2.setVisibility(View.GONE);
                    linear1.setVisibility(View.VISIBLE);
                }



            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Read once at creation, before the user can touch the bar; String.valueOf on a rating of
        // 3.5f gives "3.5".
        String rating=String.valueOf(ratingbar.getRating());


    }
    /**
     * The view must be a RadioButton or the cast throws; an id outside the four listed leaves
     * serviceCondition as "" and shows an empty toast.
     */
    public void onRadioButtonClicked1(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();
        serviceCondition = "";
        // Check which radio button was clicked
        switch (view.getId()) {
            case R.id.radioButton_1:
                if (checked)
                    serviceCondition = "Service Does not Exist";

                break;
            case R.id.radioButton_2:
                if (checked)
                    serviceCondition = "Service exist but value offered not recieved";
                break;
            case R.id.radioButton_3:
                if (checked)
                    serviceCondition = "Value offered in Service is less as compared to original entitlement";
                break;
            case R.id.radioButton_4:
                if (checked)
                    serviceCondition = "Satisfied with the service offered";
                break;
        }
        Toast.makeText(this, serviceCondition, Toast.LENGTH_SHORT).show();

    }
    /**
     * Records the asset-condition answer in the same way: the field is reset to "", then set from
     * the clicked button's id if that button is checked.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();
        assetCondition = "";
        // Check which radio button was clicked
        switch (view.getId()) {
            case R.id.radioButton:
                if (checked)
                    assetCondition = "Asset Does not Exist";

                break;
            case R.id.radioButton2:
                if (checked)
                    assetCondition = "Very Useful";
                break;
            case R.id.radioButton3:
                if (checked)
                    assetCondition = "Poor Quality";
                break;
            case R.id.radioButton4:
                if (checked)
                    assetCondition = "Require Maintenance";
                break;
        }
        Toast.makeText(this, assetCondition, Toast.LENGTH_SHORT).show();

    }
    /**
     * Yes/no handler for fourRadioAnswer; any other id leaves the field as "".
     */
    public void onRadioButtonClicked2(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();
        fourRadioAnswer = "";
        // Check which radio button was clicked
        switch (view.getId()) {
            case R.id.four_radio1:
                if (checked)
                    fourRadioAnswer = "Yes";

                break;
            case R.id.four_radio2:
                if (checked)
                    fourRadioAnswer = "No";
                break;
        }
        Toast.makeText(this, fourRadioAnswer, Toast.LENGTH_SHORT).show();

    }
    /**
     * Yes/no handler for threeRadioAnswer, working like onRadioButtonClicked2 on its own pair of
     * ids.
     */
    public void onRadioButtonClicked3(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();
        threeRadioAnswer = "";
        // Check which radio button was clicked
        switch (view.getId()) {
            case R.id.three_radio1:
                if (checked)
                    threeRadioAnswer = "Yes";

                break;
            case R.id.three_radio2:
                if (checked)
                    threeRadioAnswer = "No";
                break;
        }
        Toast.makeText(this, threeRadioAnswer, Toast.LENGTH_SHORT).show();

    }
    /**
     * Sends the user to the same place as the on-screen back arrow, so both exits behave alike.
     */
    @Override
    public void onBackPressed() {
        if (AreaOfficer.getPreferenceManager().getLogintype().equals("Citizen Login")) {
            Intent intent = new Intent(Feedback_rate_Citizen_OfficerPage.this, Pmayg_Benificary.class);
            startActivity(intent);
            finish();
        }
        finish();
    }
    /**
     * Spinner entry whose toString returns the label, so the ArrayAdapter shows the label;
     * selection logic reads getSpinnerText.
     */
    class MyData {
        String spinnerText;
        String value;

        public MyData(String spinnerText, String value) {
            this.spinnerText = spinnerText;
            this.value = value;
        }

        public String getSpinnerText() {
            return spinnerText;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return spinnerText;
        }

    }
}
