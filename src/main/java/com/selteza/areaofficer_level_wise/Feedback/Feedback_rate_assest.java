/*
 * Shows a feedback screen for the user's chosen scheme, with a heading built from the block,
 * panchayat and user name held by AreaOfficer's preference manager. The stored scheme code picks
 * the first view. An empty code shows a spinner for choosing a scheme. PMAYG posts the stored
 * location names and codes to a housing service and lists the returned beneficiaries in the
 * RecyclerView. MGNREGA swaps a Citizen_WorkCode fragment into the content frame. Choosing a
 * spinner item runs the same branches and stores the choice through setSchemeCodes; the
 * onRadioButtonClicked handlers keep answers in string fields, and getQuestions separately loads a
 * question list into a shared holder object.
 */
package com.selteza.areaofficer_level_wise.Feedback;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.cloudist.acplibrary.ACProgressConstant;
import cc.cloudist.acplibrary.ACProgressFlower;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.selteza.areaofficer_level_wise.AreaOfficer;
import com.selteza.areaofficer_level_wise.Citizen_Areaofficer_workcode.Citizen_WorkCode;
import com.selteza.areaofficer_level_wise.Location_Details.DashboardActivity_LocationActivity;
import com.selteza.areaofficer_level_wise.Pmayg.BeneficiaryListAdapterNew;
import com.selteza.areaofficer_level_wise.Pmayg.BeneficiaryNew;
import com.selteza.areaofficer_level_wise.R;
import com.selteza.areaofficer_level_wise.util.WebServiceCall_Pmayg;
import com.selteza.areaofficer_level_wise.util.CommonMethods;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity holding the scheme picker, the beneficiary list and the radio-button answers; its
 * location strings and scheme code all come from AreaOfficer.getPreferenceManager().
 */
public class Feedback_rate_assest extends AppCompatActivity {
    /**
     * Rebuilt on every successful PMAYG response, so it always wraps the same arr list that the
     * response just filled.
     */
    private BeneficiaryListAdapterNew adapter;
    /**
     * Set only by the four onRadioButtonClicked handlers; each click first resets its own field to
     * "", so an unchecked button or an unmatched id leaves it empty.
     */
    String fourRadioAnswer, threeRadioAnswer, serviceCondition, assetCondition;
    TextView textViewLocation, headTextView, textViewLocation1, display;
    LinearLayout llpmayg, llScroll, linear1, linear2;
    RecyclerView listView;
    RelativeLayout rel2;
    EditText rate_assest;
    RatingBar ratingbar;
    ImageView imageViewBack;
    /**
     * Rows for the beneficiary RecyclerView; PmaygSuspectedCases appends to it and both PMAYG
     * branches call clear() right after starting that request.
     */
    private ArrayList<BeneficiaryNew> arr = new ArrayList<>();

    KProgressHUD kProgressHUD;
    Spinner spinnerState;
    /**
     * Holds the display text of the last spinner item chosen, which is also written back as the
     * scheme code.
     */
    String spinnerCode = "";
    /**
     * Endpoint for getQuestions, passed through CommonMethods.backendUrl before the request is
     * built.
     */
    String url = "https://203.0.113.10/Citizenapi/api/Get_Question/GetData";

    /**
     * Spinner entry pairing a label with a value; ArrayAdapter renders each item with toString(),
     * so the label is what the spinner shows.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide every id looked up below, otherwise findViewById returns null
        // and the later setVisibility or setText calls fail.
        setContentView(R.layout.question_citizen);
        listView = findViewById(R.id.listView);
        llpmayg = findViewById(R.id.llpmayg1);
        llScroll = findViewById(R.id.llScroll);
        linear1 = findViewById(R.id.linear1);
        linear2 = findViewById(R.id.linear2);
        rel2 = findViewById(R.id.rel2);
        headTextView = findViewById(R.id.textViewHead);
        imageViewBack = findViewById(R.id.imageViewBack);
        rate_assest = findViewById(R.id.rate_assest);
        display = findViewById(R.id.display);
        ratingbar = findViewById(R.id.ratingBar);
        spinnerState = findViewById(R.id.spinnerState);

        headTextView.setVisibility(View.VISIBLE);
        headTextView.setText(getString(R.string.feedback_nrega_assets));
        String blockName = AreaOfficer.getPreferenceManager().getBlockName();
        String panchayatName = AreaOfficer.getPreferenceManager().getPanchayatName();

        // Recases to a capital first letter and lowercase rest, e.g. "KHANDALA" becomes
        // "Khandala"; an empty name makes substring(0, 1) throw StringIndexOutOfBoundsException,
        // and a null one throws NullPointerException.
        String setBlockname = blockName.substring(0, 1).toUpperCase() + blockName.substring(1).toLowerCase();
        String setPanchayatname = panchayatName.substring(0, 1).toUpperCase() + panchayatName.substring(1).toLowerCase();

        String beneficiaryname = AreaOfficer.getPreferenceManager().getName();


        // A panchayat name of "0" means no panchayat is set
        if (setPanchayatname.equals("0")) {
            // Recasing leaves "0" unchanged, so the check still works; the location line then ends
            // in a bare comma, e.g. block "PUNE" shows as "Pune,".
            setPanchayatname = "";
            String setBeneficiaryname = beneficiaryname.substring(0, 1).toUpperCase() + beneficiaryname.substring(1).toLowerCase();
            textViewLocation = findViewById(R.id.textViewLocation);
            textViewLocation1 = findViewById(R.id.textViewLocation1);
            textViewLocation1.setText(setBlockname + "," + setPanchayatname);
            // Shows the user's name exactly as stored, without the recasing done just above.
            textViewLocation.setText(beneficiaryname);
        } else {

            String setBeneficiaryname = beneficiaryname.substring(0, 1).toUpperCase() + beneficiaryname.substring(1).toLowerCase();
            textViewLocation = findViewById(R.id.textViewLocation);
            textViewLocation1 = findViewById(R.id.textViewLocation1);
            textViewLocation1.setText(setBlockname + "," + setPanchayatname);
            textViewLocation.setText(beneficiaryname);

        }
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a "Citizen Login" returns to the location dashboard; for any other login
                // type the back icon does nothing.
                if (AreaOfficer.getPreferenceManager().getLogintype().equals("Citizen Login")) {
                    Intent intent = new Intent(Feedback_rate_assest.this, DashboardActivity_LocationActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        // The picker starts hidden and is shown only when no scheme code is stored, or when rel2
        // is tapped.
        spinnerState.setVisibility(View.GONE);

        String schemeCode = AreaOfficer.getPreferenceManager().getSchemeCodes();
        // An empty scheme code means no scheme has been chosen yet, so the picker replaces the
        // scheme label.
        if (schemeCode.equals("")) {
            spinnerState.setVisibility(View.VISIBLE);
            display.setVisibility(View.GONE);

        } else if (schemeCode.equals("PMAYG")) {
            String scheme = "P";
            String schemename = "radhan Mantri Awaas Yojana \u2013 Gramin";
            scheme = scheme.toUpperCase();
            schemename = schemename.toLowerCase();
            // Starts the asynchronous beneficiary request before switching the PMAYG list panel
            // into view.
            PmaygSuspectedCases();
            display.setText(schemeCode);
            arr.clear();
            llScroll.setVisibility(View.GONE);
            llpmayg.setVisibility(View.VISIBLE);
        } else if (schemeCode.equals("MGNREGA")) {

            String scheme = "M";
            String schemename = "ahatma Gandhi National Rural Employment Guarantee Act";
            scheme = scheme.toUpperCase();
            schemename = schemename.toLowerCase();
            // Unlike the spinner's MGNREGA branch, this branch loads the work-code fragment
            // without toggling llScroll and llpmayg.
            Fragment frag = new Citizen_WorkCode();
            loadFragment(frag);
            display.setText(schemeCode);

        }


        // Tapping rel2 swaps the scheme label for the picker, which lets the user change a stored
        // scheme.
        rel2.setOnClickListener(view -> {
            spinnerState.setVisibility(View.VISIBLE);
            display.setVisibility(View.GONE);
        });
        // Array order fixes the spinner positions: 0 is MGNREGA and 1 is PMAYG, and onItemSelected
        // indexes this array by position.
        final MyData[] items = {
                new MyData("MGNREGA", "MGNREGA"),
                new MyData("PMAYG", "PMAYG"),

        };
        ArrayAdapter<MyData> dataAdapter = new ArrayAdapter<MyData>(this,
                android.R.layout.simple_spinner_item, items);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerState.setAdapter(dataAdapter);
        spinnerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into items, e.g. position 1 gives the PMAYG entry and
                // spinnerCode "PMAYG".
                MyData selectedItem = items[position];
                spinnerCode = selectedItem.getSpinnerText();


                // Each known code shows its own panel, reloads its content and saves the code as
                // the scheme choice; any other text shows linear1 and hides linear2.
                if (spinnerCode.equals("PMAYG")) {


                    llScroll.setVisibility(View.GONE);
                    llpmayg.setVisibility(View.VISIBLE);

                    PmaygSuspectedCases();
                    arr.clear();
                    // Storing the choice is what lets onCreate pick this branch from
                    // getSchemeCodes without the spinner.
                    AreaOfficer.getPreferenceManager().setSchemeCodes(spinnerCode);
                } else if (spinnerCode.equals("MGNREGA")) {
                    llScroll.setVisibility(View.VISIBLE);
                    llpmayg.setVisibility(View.GONE);
                    AreaOfficer.getPreferenceManager().setSchemeCodes(spinnerCode);

                    Fragment frag = new Citizen_WorkCode();
                    // replace() in loadFragment swaps out whatever fragment is already in the
                    // frame, so reselecting MGNREGA does not stack copies.
                    loadFragment(frag);
                } else {

                    linear2.setVisibility(View.GONE);
                    linear1.setVisibility(View.VISIBLE);

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });


        String rating = String.valueOf(ratingbar.getRating());

    }

    /**
     * Fetches the question list with a GET and stores only each item's questionId and question, as
     * maps, in AreaOfficer.getHouseNearMeObject(); a progress flower covers the request and every
     * callback dismisses it.
     */
    private void getQuestions() {
// Initialize a new RequestQueue instance
        ACProgressFlower dialog = new ACProgressFlower.Builder(this)
                .direction(ACProgressConstant.DIRECT_CLOCKWISE)
                .themeColor(Color.WHITE)
                .text(getString(R.string.loading))
                .fadeColor(Color.DKGRAY).build();
        dialog.show();
        // Each call creates its own RequestQueue rather than sharing one across the activity.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // Initialize a new JsonArrayRequest instance
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(
                Request.Method.GET,
                CommonMethods.backendUrl(url),
                null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        dialog.dismiss();
                        ArrayList<HashMap<String, String>> arrayValues = new ArrayList<>();
                        // A JSONException on one element, such as a missing key, skips only that
                        // element; the loop moves on to the next index.
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject jsonObject = response.getJSONObject(i);
                                // All eight keys are read, so an element missing any of them is
                                // dropped even though only questionId and question are kept.
                                String questionId = jsonObject.getString("questionId");
                                String question = jsonObject.getString("question");
                                String questiontype = jsonObject.getString("questionType");
                                String questionDatatypetype = jsonObject.getString("questionDatatypeType");
                                String isActive = jsonObject.getString("isActive");
                                String entryDate = jsonObject.getString("entryDate");
                                String levelCode = jsonObject.getString("levelCode");
                                String schemeCode = jsonObject.getString("schemeCode");

                                HashMap<String, String> hashmap;
                                hashmap = new HashMap<>();
                                hashmap.put("questionId", questionId);
                                hashmap.put("question", question);
                                arrayValues.add(hashmap);


                            } catch (JSONException e) {
                                dialog.dismiss();
                                e.printStackTrace();
                            }
                        }
                        // Replaces the shared list even when it is empty or when some elements
                        // were skipped, e.g. a five-element response with one bad entry stores
                        // four maps.
                        AreaOfficer.getHouseNearMeObject().setArrayQuestionsList(arrayValues);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();

                        // A network or HTTP failure leaves the shared question list untouched and
                        // only shows this toast.
                        Toast.makeText(Feedback_rate_assest.this, "Fail to get the data..",
                                Toast.LENGTH_SHORT).show();
                    }
                }
        );

        // Add JsonArrayRequest to the RequestQueue
        requestQueue.add(jsonArrayRequest);
    }

    /**
     * Maps the checked service radio button to a fixed answer string, e.g. radioButton_3 gives the
     * "less as compared to original entitlement" answer; the cast throws ClassCastException if the
     * view is not a RadioButton.
     */
    public void onRadioButtonClicked1(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();
        // Check which radio button was clicked
        serviceCondition = "";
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
        // The toast echoes the stored answer, so it is blank when nothing matched.
        Toast.makeText(this, serviceCondition, Toast.LENGTH_SHORT).show();
    }

    /**
     * Same pattern for the asset question: radioButton to radioButton4 map to the four
     * asset-condition strings held in assetCondition.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();
        // Check which radio button was clicked
        assetCondition = "";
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
     * Yes/No handler for the question backed by four_radio1 and four_radio2; any other id leaves
     * fourRadioAnswer empty.
     */
    public void onRadioButtonClicked2(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();
        // Check which radio button was clicked
        fourRadioAnswer = "";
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
     * Yes/No handler for the question backed by three_radio1 and three_radio2, stored in
     * threeRadioAnswer.
     */
    public void onRadioButtonClicked3(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();
        // Check which radio button was clicked
        threeRadioAnswer = "";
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
     * Posts the stored state, district, block and panchayat names and codes, then turns the
     * response's "result" array into BeneficiaryNew rows in arr and shows them. Any JSON error on
     * the way shows the exception text in an error dialog.
     */
    public void PmaygSuspectedCases() {


        ACProgressFlower dialog = new ACProgressFlower.Builder(this)
                .direction(ACProgressConstant.DIRECT_CLOCKWISE)
                .themeColor(Color.WHITE)
                .text(getString(R.string.loading))
                .fadeColor(Color.DKGRAY).build();
        dialog.show();
        // The loading dialog cannot be dismissed by the user; each of the three callbacks
        // dismisses it before doing anything else.
        dialog.setCancelable(false);
        JSONObject params = new JSONObject();
        try {
            String distict = AreaOfficer.getPreferenceManager().getDistrictName();
            String state = AreaOfficer.getPreferenceManager().getStateName();
            String block = AreaOfficer.getPreferenceManager().getBlockName();
            String panchayat = AreaOfficer.getPreferenceManager().getPanchayatName();

            String districtcode = AreaOfficer.getPreferenceManager().getDistrictCode();
            String stateCode = AreaOfficer.getPreferenceManager().getStateCode();
            String blockCode = AreaOfficer.getPreferenceManager().getBlockCode();
            String panchayatCode = AreaOfficer.getPreferenceManager().getPanchayatCode();
            // The body carries eight keys, a full name and a code for each of state, district,
            // block and panchayat, all read from preferences at call time.
            params.put("districtFullName", distict);
            params.put("stateFullName", state);
            params.put("blockFullName", block);
            params.put("panchayatFullName", panchayat);
            params.put("districtCode", districtcode);
            params.put("stateCode", stateCode);
            params.put("blockCode", blockCode);
            params.put("panchayatCode", panchayatCode);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The final argument passes "Houses Near Me" as the service name to the call.
        WebServiceCall_Pmayg.getWebServiceCallInstance("https://housing-api.example/WebApi/api/SearchNearbyNewAreaOfficer").post(params, getApplicationContext()).executeAsync(
                new WebServiceCall_Pmayg.WebServiceCallBackHandler() {
                    @Override
                    public void onServiceCallSucceed(String serivceName, String result) {
                        dialog.dismiss();
                        try {

                            JSONObject jsnobject = new JSONObject(result);
                            JSONArray jsonArray = jsnobject.getJSONArray("result");


                            // Each element needs REG_NO and BENEFICIARY_NAME; if one is missing,
                            // the catch is reached with earlier rows already in arr, and the
                            // adapter is not set in this call.
                            for (int j = 0; j < jsonArray.length(); j++) {

                                JSONObject explrObject = jsonArray.getJSONObject(j);

                                BeneficiaryNew bn = new BeneficiaryNew();
                                bn.setBenificiaryRegNo(explrObject.getString("REG_NO"));
                                bn.setBenificiaryName(explrObject.getString("BENEFICIARY_NAME"));


                                arr.add(bn);

                            }


                            // Layout manager, animation and adapter are set again on every
                            // success, so the list always shows the whole arr, including rows
                            // appended before.
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
                            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                            listView.setLayoutManager(linearLayoutManager);


                            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),
                                    R.anim.item_animation_fall_down);
                            listView.startAnimation(animation);
                            // Passing the activity rather than the application context gives the
                            // adapter a themed context for its rows.
                            adapter = new BeneficiaryListAdapterNew(Feedback_rate_assest.this, arr);
                            listView.setAdapter(adapter);

                        } catch (JSONException e) {

                            // Reached when the body is not JSON, lacks "result", or an element
                            // lacks a field; the dialog shows the raw exception text.
                            SweetAlertDialog errorDialog = new SweetAlertDialog(Feedback_rate_assest.this, SweetAlertDialog.ERROR_TYPE);
                            errorDialog.setTitleText(getString(R.string.error));
                            errorDialog.setCancelable(false);
                            errorDialog.setContentText(e.toString());
                            errorDialog.setConfirmText(getString(R.string.ok));
                            errorDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                }
                            }).show();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onServiceStatusFailed(String serivceName, String result) {
                        dialog.dismiss();

                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(result);
                            SweetAlertDialog errorDialog = new SweetAlertDialog(Feedback_rate_assest.this, SweetAlertDialog.ERROR_TYPE);
                            errorDialog.setTitleText(getString(R.string.error));
                            errorDialog.setCancelable(false);
                            errorDialog.setContentText(jsonObject.getString("message"));
                            errorDialog.setConfirmText(getString(R.string.ok));
                            errorDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                }
                            }).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onServiceCallFailed(String serivceName, Exception e) {
                        dialog.dismiss();

                        SweetAlertDialog errorDialog = new SweetAlertDialog(Feedback_rate_assest.this, SweetAlertDialog.ERROR_TYPE);
                        errorDialog.setTitleText(getString(R.string.error));
                        errorDialog.setCancelable(false);
                        errorDialog.setContentText(getString(R.string.unable_process));
                        errorDialog.setConfirmText(getString(R.string.ok));
                        errorDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        }).show();

                    }
                }, "Houses Near Me"

        );


    }

    private void loadFragment(Fragment frag) {
        // Replaces whatever fragment sits in content_frames; commit() schedules the transaction
        // rather than running it at once, and it throws IllegalStateException if called after the
        // activity's state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frames, frag).commit();
    }

    @Override
    public void onBackPressed() {
        // Citizen logins are sent to the location dashboard first; every login type then ends this
        // activity, and super.onBackPressed() is not called.
        if (AreaOfficer.getPreferenceManager().getLogintype().equals("Citizen Login")) {
            Intent intent = new Intent(this, DashboardActivity_LocationActivity.class);
            startActivity(intent);
            finish();
        }
        finish();
    }
}
