/*
 * Scheme picker screen for an area officer. onCreate fills a two-entry spinner, wires the camera
 * thumbnail, the first card and the back arrow, and writes the officer's name and block/panchayat
 * from the shared preference manager into the header. Picking the scheme entry either opens
 * LevelsActivity1 with the scheme and the visit id from the launching Intent or, for state codes
 * other than "10", shows a warning dialog. Tapping the thumbnail starts Annoations for a result,
 * and onActivityResult turns the static Annoations.bitmap into a Base64 JPEG string held in
 * AnnoationsCamera.
 */
package com.selteza.areaofficer_level_wise.Annoations;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.selteza.areaofficer_level_wise.Annoations.StaticQuestions.WorkSite;
import com.selteza.areaofficer_level_wise.AreaOfficer;
import com.selteza.areaofficer_level_wise.R;
import com.selteza.areaofficer_level_wise.database.DataBaseHelper;
import com.selteza.areaofficer_level_wise.levels.LevelsActivity1;
import com.selteza.areaofficer_level_wise.sharedPreference.AppSharedPreference;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

public class StateScheme extends AppCompatActivity {


    CardView Cv1, Cv2, Cv3, Cv4;
    String SteteCode;
    /**
     * Request code for the Annoations launch; onActivityResult acts only on results that carry
     * this same value.
     */
    private int EYE_BLINK = 5;
    ImageView imageView;
    String AnnoationsCamera = "";
    TextView textViewLocation, textViewLocation1;
    TextView headTextView;
    ImageView imageViewBack;
    /**
     * Set to the application context in onCreate; the spinner listener starts LevelsActivity1
     * through it.
     */
    static Context context;
    AppSharedPreference appSharedPreference;
    private ArrayList<HashMap<String, String>> arrayList;
    private String stateCode;
    private String stateName;
    static DataBaseHelper dataBaseHelper;
    ArrayList<String> stateArrayList = new ArrayList<>();
    JSONArray stateJsonArray;
    private MaterialBetterSpinner stateSpinner;
    Spinner spinner, spinner2;
    String SchemeCode;
    TextView State;
    private static String visit_ids;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.state_scheme);
        context = getApplicationContext();
        spinner2 = findViewById(R.id.select_scheme);
        imageView = findViewById(R.id.imageView);
        Cv1 = findViewById(R.id.Cv1);
        Cv2 = findViewById(R.id.Cv2);
        Cv3 = findViewById(R.id.Cv3);
        Cv4 = findViewById(R.id.Cv4);
        imageViewBack = findViewById(R.id.imageViewBack);
        headTextView = findViewById(R.id.textViewHead);
        State = findViewById(R.id.State);
        headTextView.setVisibility(View.VISIBLE);
        State.setText(AreaOfficer.getPreferenceManager().getStateName());
        headTextView.setText(getString(R.string.state_scheme));
        try {
            // getExtras() returns null when the Intent has no extras, and the exception that
            // follows is swallowed, so visit_ids keeps the static value from an earlier instance;
            // extras that lack the key set it to null instead.
            visit_ids = getIntent().getExtras().getString("visit_id");
        } catch (Exception e) {

        }
        // Index 0 is a placeholder whose value matches no scheme branch, so selecting it hides all
        // four cards; the adapter shows each entry through MyData2.toString.
        final MyData2[] items = {new MyData2("Please Select scheme", "Please Select scheme"),new MyData2("MMGAY", "MMGAY"), };

        ArrayAdapter<MyData2> adapter = new ArrayAdapter<>(StateScheme.this, android.R.layout.simple_spinner_item, items);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner2.setAdapter(adapter);
        // A Spinner reports its initial selection (position 0) once it is laid out, so the
        // placeholder branch runs as soon as the screen first appears.
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                MyData2 data = items[position];
                SchemeCode = data.getValue();

                if (SchemeCode.equals("MMGAY")) {
                    Cv1.setVisibility(View.GONE);
                    Cv2.setVisibility(View.GONE);
                    // Only state code "10" goes on to the MMGAY levels here; any other code gets a
                    // non-cancelable warning that its OK button dismisses.
                    if (AreaOfficer.getPreferenceManager().getStateCode().equals("10")){
                        Intent intent = new Intent(StateScheme.this, LevelsActivity1.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("schemeCode", "MMGAY");
                        bundle.putString("schemeName", "MMGAY");
                        bundle.putString("visit_id", visit_ids);
                        intent.putExtras(bundle);
                        // Required because the start goes through the application context, which
                        // is not an Activity and has no task of its own.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }else {
                        SweetAlertDialog pDialog = new SweetAlertDialog(StateScheme.this, SweetAlertDialog.WARNING_TYPE);
                        pDialog.setTitleText(StateScheme.this.getString(R.string.error));
                        pDialog.setCancelable(false);
                        pDialog.setContentText(StateScheme.this.getString(R.string.no_data));
                        pDialog.setConfirmText(StateScheme.this.getString(R.string.ok));
                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        }).show();
                    }
                } else if (SchemeCode.equals("GAY")) {
                    Cv1.setVisibility(View.GONE);
                    Cv2.setVisibility(View.GONE);
                } else {
                    Cv1.setVisibility(View.GONE);
                    Cv2.setVisibility(View.GONE);
                    Cv3.setVisibility(View.GONE);
                    Cv4.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(StateScheme.this, Annoations.class);
                startActivityForResult(intent, EYE_BLINK);
            }
        });

        Cv1.setOnClickListener(v -> {
            Intent i = new Intent(StateScheme.this, WorkSite.class);
            // WorkSite receives level code "01" under the scheme label "State".
            i.putExtra("LevelCode", "01");
            i.putExtra("SchemeName", "State");
            startActivity(i);
        });

        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        String blockName = AreaOfficer.getPreferenceManager().getBlockName();
        String panchayatName = AreaOfficer.getPreferenceManager().getPanchayatName();
        // Title-cases each value, e.g. "nORTH" becomes "North"; substring(0, 1) throws on an empty
        // string, so the preferences must hold non-empty block, panchayat and user names.
        String capitalisedBlock = blockName.substring(0, 1).toUpperCase() + blockName.substring(1).toLowerCase();
        String capitalisedPanchayat = panchayatName.substring(0, 1).toUpperCase() + panchayatName.substring(1).toLowerCase();
        String name = AreaOfficer.getPreferenceManager().getName();
        String panchayat = capitalisedPanchayat;
        // A stored panchayat of "0" shows as blank, which gives e.g. "North," in the location
        // line.
        if (capitalisedPanchayat.equals("0")) {
            panchayat = "";
        } else {
            panchayat = capitalisedPanchayat;
        }
        String userName = name.substring(0, 1).toUpperCase() + name.substring(1).toLowerCase();
        textViewLocation = findViewById(R.id.textViewLocation);
        textViewLocation1 = findViewById(R.id.textViewLocation1);
        textViewLocation1.setText(capitalisedBlock + "," + panchayat);
        textViewLocation.setText(userName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The image comes from the static Annoations.bitmap, not from the returned Intent, so that
        // field must be set before Annoations returns RESULT_OK.
        if (requestCode == EYE_BLINK && resultCode == RESULT_OK) {
            Bitmap b = Annoations.bitmap;
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            b.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Quality 70 gives a smaller JPEG before Base64 encoding; Base64.DEFAULT inserts line
            // breaks into the encoded string.
            b.compress(Bitmap.CompressFormat.JPEG, 70, out);
            AnnoationsCamera = Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
            imageView.setImageBitmap(b);
            // The 270-degree rotation applies only to the preview; the encoded string keeps the
            // bitmap's own orientation.
            imageView.setRotation(270);
        }
    }

    /**
     * Pairs a spinner label with its value; toString returns the label because ArrayAdapter
     * renders items with toString.
     */
    class MyData {
        String spinnerText;
        String value;

        public MyData(String spinnerText,
                      String value) {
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

    /**
     * Entry type of the scheme spinner: the label is what ArrayAdapter displays via toString, and
     * the value is what the selection listener compares against scheme codes.
     */
    class MyData2 {
        String spinnerText2;
        String value2;

        public MyData2(String spinnerText,
                       String value2) {
            this.spinnerText2 = spinnerText;
            this.value2 = value2;
        }

        public String getSpinnerText() {

            return spinnerText2;
        }

        public String getValue() {
            return value2;
        }

        @Override
        public String toString() {
            return spinnerText2;
        }
    }
}
