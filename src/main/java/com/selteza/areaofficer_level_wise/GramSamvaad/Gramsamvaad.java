/*
 * Shows Gram Samvaad statistics for the officer's block and panchayat, one scheme at a time. On
 * start it reads a saved scheme code from the preference manager held by AreaOfficer. With no
 * saved code it shows a scheme picker. With a known code it loads that scheme's fragment into
 * content_frames and calls api(). The picker is filled from the Scheme_Statistics.json asset, and
 * choosing an entry saves its code, swaps the fragment and calls api() again. api() posts the
 * location codes to the Schemes web service and hands the "result" object to
 * SchemeStatisticsDataBind, which writes several schemes' figures into the preference manager and
 * the PMGSY road rows into the object returned by AreaOfficer.getHouseNearMeObject().
 */
package com.selteza.areaofficer_level_wise.GramSamvaad;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cc.cloudist.acplibrary.ACProgressConstant;
import cc.cloudist.acplibrary.ACProgressFlower;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.selteza.areaofficer_level_wise.AreaOfficer;
import com.selteza.areaofficer_level_wise.GramSamvaad.Fragement.DDUGKY;
import com.selteza.areaofficer_level_wise.GramSamvaad.Fragement.MGNREGA_Statistics;
import com.selteza.areaofficer_level_wise.GramSamvaad.Fragement.NRLM;
import com.selteza.areaofficer_level_wise.GramSamvaad.Fragement.NSAP;
import com.selteza.areaofficer_level_wise.GramSamvaad.Fragement.PMAYG_Statistics;
import com.selteza.areaofficer_level_wise.GramSamvaad.Fragement.PMGSY;
import com.selteza.areaofficer_level_wise.Model.SpinnerData;
import com.selteza.areaofficer_level_wise.Pmayg.BeneficiaryNew;
import com.selteza.areaofficer_level_wise.R;
import com.selteza.areaofficer_level_wise.util.CommonMethods;
import com.selteza.areaofficer_level_wise.util.Constants;
import com.selteza.areaofficer_level_wise.util.WebServiceCall_GramSamvaad;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implementing Constants makes whatever constants that interface declares usable here without
 * qualification.
 */
public class Gramsamvaad extends AppCompatActivity implements Constants {

    /**
     * Set to this activity in onCreate; api() uses it to build the progress dialog and the web
     * call.
     */
    Context context;
    TextView gramsamvaad_display;
    /**
     * Scheme picker. It is hidden when a saved scheme code exists and shown again by tapping rel2.
     */
    MaterialBetterSpinner wkSpinner;
    /**
     * Parsed copy of the asset, kept in its original order so the click handler can map a
     * displayed name back to its SCHEME_CODE. It stays null if the asset cannot be parsed.
     */
    JSONArray schemeJsonArray;
    /**
     * Display names backing the picker adapter, sorted case-insensitively, so their positions do
     * not line up with schemeJsonArray.
     */
    ArrayList<String> schemeArrayList = new ArrayList<>();
    /**
     * Name and code of the most recent picker selection, overwritten on every click.
     */
    String schemeName = "", schemeCode = "";

    private ArrayList<BeneficiaryNew> arr = new ArrayList<>();
    ArrayList<SpinnerData> spinnerData = new ArrayList<>();

    ImageView imageViewBack;
    TextView headTextView, textViewLocation, textView2, textViewLocation1, textViewBlockName,
            textViewSchemeName, textViewPanchayat;
    /**
     * Same object as context, stored as the concrete activity type.
     */
    Gramsamvaad activity;
    /**
     * Tapping this layout brings the picker back and hides the scheme label, so the user can
     * switch schemes.
     */
    RelativeLayout rel2;
    /**
     * Shown for MGNREGA, PMAYG, NSAP and NRLM and hidden for PMGSY and DDUGKY, in both the restore
     * path and the picker handler.
     */
    TableRow tableRow1, tableRow2;

    /**
     * Binds views and fills the header from preferences. It builds the picker, then chooses
     * between showing the picker and restoring the saved scheme. The restore path loads the
     * fragment and starts the network call before the location labels below are filled; the call
     * returns asynchronously, so the labels are set before any response arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gramsamvaad);
        activity = this;
        context = this;
        rel2 = findViewById(R.id.rel2);
        gramsamvaad_display = findViewById(R.id.display);
        imageViewBack = findViewById(R.id.imageViewBack);
        headTextView = findViewById(R.id.textViewHead);
        // The shared header view is hidden by default in the layout family, so it is made visible
        // explicitly before its text is set.
        headTextView.setVisibility(View.VISIBLE);
        headTextView.setText(R.string.gramsamvaad);

        wkSpinner = findViewById(R.id.wk_data);
        textView2 = findViewById(R.id.textView2);
        tableRow1 = findViewById(R.id.tableRow1);
        tableRow2 = findViewById(R.id.tableRow2);
        textViewBlockName = findViewById(R.id.textViewBlockName);
        textViewPanchayat = findViewById(R.id.textViewPanchayat);
        textViewSchemeName = findViewById(R.id.textViewSchemeName);
        // This visibility is provisional: the saved-scheme check below hides the picker again
        // unless no scheme code is stored.
        wkSpinner.setVisibility(View.VISIBLE);

        // Raw block name, panchayat name and user name come straight from the preference manager.
        // The capitalised versions are built further down for the location labels.
        textViewBlockName.setText(AreaOfficer.getPreferenceManager().getBlockName());
        textViewPanchayat.setText(AreaOfficer.getPreferenceManager().getPanchayatName());
        textView2.setText(AreaOfficer.getPreferenceManager().getName());
        // The picker is filled and its click handler attached before visibility is decided, so the
        // list is ready whether it shows now or later via rel2.
        SchemeSpinner();

        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing is the whole back action. Fragments are swapped without a back stack,
                // so there is nothing to pop first.
                finish();
            }
        });

        // The picker is hidden by default; only the empty-code branch below shows it again.
        wkSpinner.setVisibility(View.GONE);
        // Holds the SCHEME_CODE saved by the picker handler on an earlier selection; an empty
        // string means nothing has been chosen yet.
        String schemecode = AreaOfficer.getPreferenceManager().getGramsamvaad_SchemeCodes();
        // With no saved scheme, no fragment is loaded and api() is not called until the user picks
        // from the list.
        if (schemecode.equals("")){
            wkSpinner.setVisibility(View.VISIBLE);
            gramsamvaad_display.setVisibility(View.GONE);
        }else{
            // These literals must match the SCHEME_CODE values the picker handler saves. A
            // non-empty code matching none of them leaves the picker hidden, the content frame
            // empty and no request sent.
            if (schemecode.equals("MGNREGA_Statistics"))
            {
                // Each branch follows the same pattern: load the scheme's fragment, set the short
                // label, set table-row visibility, hide textView2 and fetch data. Only the order
                // of those calls differs between branches.
                loadFragment(new MGNREGA_Statistics());
                "M".toUpperCase();
                "GNREGA".toLowerCase();
                // The short scheme label is set only on this restore path; the picker handler
                // writes the chosen name to textViewSchemeName instead.
                gramsamvaad_display.setText("MGNREGA");
                tableRow2.setVisibility(View.VISIBLE);
                tableRow1.setVisibility(View.VISIBLE);
                textView2.setVisibility(View.GONE);
                api();
            }else if (schemecode.equals("PMAYG_Statistics")){
                "P".toUpperCase();
                "MAYG".toLowerCase();
                loadFragment(new PMAYG_Statistics());
                gramsamvaad_display.setText("PMAYG");
                // api() only starts an asynchronous request, so calling it before the row
                // visibility changes has no effect on the result.
                api();
                tableRow2.setVisibility(View.VISIBLE);
                tableRow1.setVisibility(View.VISIBLE);
                textView2.setVisibility(View.GONE);

            }else if (schemecode.equals("NSAP_Statistics"))
            {
                "N".toUpperCase();
                "SAP".toLowerCase();
                loadFragment(new NSAP());
                gramsamvaad_display.setText("NSAP");
                tableRow2.setVisibility(View.VISIBLE);
                tableRow1.setVisibility(View.VISIBLE);
                textView2.setVisibility(View.GONE);
                api();
            }else if (schemecode.equals("NRLM_Statistics"))
            {
                "N".toUpperCase();
                "RLM".toLowerCase();
                loadFragment(new NRLM());
                gramsamvaad_display.setText("NRLM");
                tableRow2.setVisibility(View.VISIBLE);
                tableRow1.setVisibility(View.VISIBLE);
                textView2.setVisibility(View.GONE);
                api();
            }else if (schemecode.equals("PMGSY_Statistics"))
            {
                "P".toUpperCase();
                "MGSY".toLowerCase();
                loadFragment(new PMGSY());
                gramsamvaad_display.setText("PMGSY");
                // PMGSY and DDUGKY hide both location rows, unlike the other four schemes.
                tableRow2.setVisibility(View.GONE);
                tableRow1.setVisibility(View.GONE);
                textView2.setVisibility(View.GONE);
                api();
            }else if (schemecode.equals("DDUGKY_Statistics"))
            {
                "D".toUpperCase();
                "DUGKY".toLowerCase();
                loadFragment(new DDUGKY());
                gramsamvaad_display.setText("DDUGKY");
                tableRow2.setVisibility(View.GONE);
                tableRow1.setVisibility(View.GONE);
                textView2.setVisibility(View.GONE);
                api();
            }
        }


        // Block and panchayat names are title-cased by upper-casing the first character and
        // lower-casing the rest. For example, "RAMPUR BLOCK" becomes "Rampur block". substring(0,
        // 1) throws on an empty string, so both names must be non-empty here.
        String blocknames = AreaOfficer.getPreferenceManager().getBlockName();
        String panchayatname = AreaOfficer.getPreferenceManager().getPanchayatName();
        String blcok = blocknames.substring(0, 1).toUpperCase() + blocknames.substring(1).toLowerCase();
        String panchayat = panchayatname.substring(0, 1).toUpperCase() + panchayatname.substring(1).toLowerCase();
        String name = AreaOfficer.getPreferenceManager().getName();
        // A stored panchayat of "0" is unchanged by the case conversion ("0" plus an empty rest)
        // and is replaced by an empty string. With block "Rampur" this gives "Rampur,".
        if (panchayat.equals("0")) {
            panchayat = "";
        }
        // The user name is split the same way as the block and panchayat names.
        String nameFirstLetter = name.substring(0, 1).toUpperCase();
        String nameRest = name.substring(1).toLowerCase();

        textViewLocation = findViewById(R.id.textViewLocation);
        textViewLocation1 = findViewById(R.id.textViewLocation1);

        // Comma-joined with no space, for example "Rampur block,Sitapur".
        textViewLocation1.setText(blcok + "," + panchayat);
        // The location label receives the name exactly as stored in preferences.
        textViewLocation.setText(name);

        rel2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Reopening the picker here does not clear the saved scheme code; only a new
                // selection overwrites it.
                wkSpinner.setVisibility(View.VISIBLE);
                gramsamvaad_display.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Loads the scheme list from the bundled asset and wires the picker. A selection is resolved
     * by name against schemeJsonArray, because sorting breaks any link between a list position and
     * an array index.
     */
    private void SchemeSpinner() {
        // Cleared first so a repeated call does not append the asset's names twice.
        schemeArrayList.clear();
        wkSpinner.setFocusableInTouchMode(true);
        // If parsing fails partway, the names added before the bad entry stay in the list and the
        // failure is only logged. If the asset itself cannot be parsed, the list is empty.
        try {
            schemeJsonArray = new JSONArray(CommonMethods.loadJSONFromAsset(getApplicationContext(), "Scheme_Statistics.json"));
            for (int i = 0; i < schemeJsonArray.length(); i++) {
                JSONObject jsonObject = schemeJsonArray.getJSONObject(i);
                schemeArrayList.add(jsonObject.getString("SCHEME_NAME"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sorting ignores case, so "mgnrega" and "MGNREGA" compare equal, and "NRLM" sorts after
        // "mgnrega" even though upper-case letters come before lower-case in plain String order.
        Collections.sort(schemeArrayList, new Comparator<String>() {
            public int compare(String v1, String v2) {
                return v1.compareToIgnoreCase(v2);
            }
        });

        // The adapter holds schemeArrayList itself, so later changes to that list show up only
        // after the adapter is notified.
        ArrayAdapter<String> schemeAdapter = new ArrayAdapter<String>(this, R.layout.spinner_textview, schemeArrayList);
        wkSpinner.setAdapter(schemeAdapter);
        wkSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The selected text, not the position, is used because the sorted list and
                // schemeJsonArray are in different orders.
                schemeName = wkSpinner.getText().toString();
                textViewSchemeName.setText(schemeName);
                // Every entry is scanned with no early exit. If two entries shared a name, each
                // would load its fragment and call api(), and the last one would decide which
                // fragment stays.
                for (int i = 0; i < schemeJsonArray.length(); i++) {
                    // Each entry has its own try, so one malformed object is logged and the scan
                    // continues with the next.
                    try {
                        JSONObject jsonObject = schemeJsonArray.getJSONObject(i);
                        // get returns an Object; equals only matches when the JSON value is a
                        // string with exactly the selected text, compared with case.
                        if (jsonObject.get("SCHEME_NAME").equals(schemeName)) {
                            schemeCode = jsonObject.getString("SCHEME_CODE");
                            // The code is saved to preferences only inside a recognised branch. An
                            // unrecognised SCHEME_CODE is neither saved nor acted on, so the
                            // previous saved scheme remains for the next launch.
                            if (schemeCode.equals("MGNREGA_Statistics")) {
                                loadFragment(new MGNREGA_Statistics());
                                AreaOfficer.getPreferenceManager().setGramsamvaad_SchemeCodes(schemeCode);
                                tableRow2.setVisibility(View.VISIBLE);
                                tableRow1.setVisibility(View.VISIBLE);
                                textView2.setVisibility(View.GONE);
                                api();
                            } else if (schemeCode.equals("PMAYG_Statistics")) {
                                tableRow2.setVisibility(View.VISIBLE);
                                tableRow1.setVisibility(View.VISIBLE);
                                textView2.setVisibility(View.GONE);
                                AreaOfficer.getPreferenceManager().setGramsamvaad_SchemeCodes(schemeCode);
                                loadFragment(new PMAYG_Statistics());
                                api();

                            } else if (schemeCode.equals("NSAP_Statistics")) {
                                tableRow2.setVisibility(View.VISIBLE);
                                tableRow1.setVisibility(View.VISIBLE);
                                textView2.setVisibility(View.GONE);
                                AreaOfficer.getPreferenceManager().setGramsamvaad_SchemeCodes(schemeCode);
                                loadFragment(new NSAP());
                                api();
                            } else if (schemeCode.equals("NRLM_Statistics")) {
                                tableRow2.setVisibility(View.VISIBLE);
                                tableRow1.setVisibility(View.VISIBLE);
                                textView2.setVisibility(View.GONE);
                                AreaOfficer.getPreferenceManager().setGramsamvaad_SchemeCodes(schemeCode);
                                loadFragment(new NRLM());
                                api();
                            } else if (schemeCode.equals("PMGSY_Statistics")) {
                                tableRow2.setVisibility(View.GONE);
                                tableRow1.setVisibility(View.GONE);
                                textView2.setVisibility(View.GONE);
                                AreaOfficer.getPreferenceManager().setGramsamvaad_SchemeCodes(schemeCode);
                                loadFragment(new PMGSY());
                                api();
                            } else if (schemeCode.equals("DDUGKY_Statistics")) {
                                tableRow2.setVisibility(View.GONE);
                                tableRow1.setVisibility(View.GONE);
                                textView2.setVisibility(View.GONE);
                                AreaOfficer.getPreferenceManager().setGramsamvaad_SchemeCodes(schemeCode);
                                loadFragment(new DDUGKY());
                                api();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Swaps the scheme fragment shown in the content_frames container.
     */
    private void loadFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Replace whatever is in the content_frames view with this fragment
        ft.replace(R.id.content_frames, fragment);
        // commit() schedules the transaction on the main thread rather than running it
        // immediately. Because nothing is added to the back stack, a system back press leaves the
        // activity instead of restoring the previous fragment.
        ft.commit();
    }

    /**
     * Shows a modal progress dialog and posts the officer's location codes to the Schemes service,
     * then parses the reply on success. Each of the three callbacks dismisses the dialog before
     * doing anything else. The response holds every scheme's data at once, so the same request is
     * sent whichever scheme is selected.
     */
    public void api() {
        final ACProgressFlower dialog = new ACProgressFlower.Builder(context)
                .direction(ACProgressConstant.DIRECT_CLOCKWISE)
                .themeColor(Color.WHITE)
                .text(context.getString(R.string.loading))
                .fadeColor(Color.DKGRAY).build();
        dialog.show();
        // With cancelling disabled, the dialog cannot be closed by the user while the request is
        // pending; the callbacks are what close it.
        dialog.setCancelable(false);
        try {


            // Request body: state, district, block and panchayat codes plus the device IMEI from
            // preferences, with the language fixed to "en" and the mobile field left empty.
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("statecode", AreaOfficer.getPreferenceManager().getStateCode());
            jsonObject.put("districtcode", AreaOfficer.getPreferenceManager().getDistrictCode());
            jsonObject.put("blockcode", AreaOfficer.getPreferenceManager().getBlockCode());
            jsonObject.put("gpcode", AreaOfficer.getPreferenceManager().getPanchayatCode());
            jsonObject.put("Language", "en");
            jsonObject.put("imei", AreaOfficer.getPreferenceManager().getImei());
            jsonObject.put("mobile", "");


            WebServiceCall_GramSamvaad.getWebServiceCallInstance("https://203.0.113.10/mviratnew/Schemes")
                    .post(jsonObject, context)
                    .executeAsync(new WebServiceCall_GramSamvaad.WebServiceCallBackHandler() {
                        @Override
                        public void onServiceCallSucceed(String serviceName, String result) {
                            // Dismissed first so the error alert in the catch below is not shown
                            // underneath the spinner.
                            dialog.dismiss();
                            try {
                                JSONObject jsonObject1 = new JSONObject(result);
                                // The reply must wrap its data in a "result" object; without it
                                // getJSONObject throws and the warning alert is shown.
                                JSONObject jsonResultObject = jsonObject1.getJSONObject("result");
                                // Logs the whole response at error level under the tag
                                // DASHBOARD_DATA.
                                Log.e("DASHBOARD_DATA", jsonObject1.toString());

                                // Both SchemesDetails and Eligibility must be present. A missing
                                // key throws before SchemeStatisticsDataBind runs, so no
                                // statistics are stored for that response.
                                JSONArray jsonSchemesArray = jsonResultObject.getJSONArray("SchemesDetails");
                                if (jsonSchemesArray.length() > 0) {
                                    for (int i = 0; i < jsonSchemesArray.length(); i++) {
                                        JSONObject jsonSchemeObject = jsonSchemesArray.getJSONObject(i);
                                        // getInt throws if the field is absent or cannot be read
                                        // as a number, which ends parsing of the whole response.
                                        int Scheme_id = jsonSchemeObject.getInt("Scheme_id");
                                        int Scheme_Code = jsonSchemeObject.getInt("Scheme_Code");
                                        String Scheme_Language = jsonSchemeObject.getString("Scheme_type");
                                        String Scheme_imageURL;
                                        // org.json returns the text "null" from getString for a
                                        // JSON null, so that text, compared ignoring case, is
                                        // treated as no image URL.
                                        if (jsonSchemeObject.getString("Scheme_imageURL").equalsIgnoreCase("null"))
                                            Scheme_imageURL = "";
                                        else
                                            Scheme_imageURL = jsonSchemeObject.getString("Scheme_imageURL");
                                        String Scheme_name = jsonSchemeObject.getString("Scheme_name");
                                        int Scheme_Total_count = jsonSchemeObject.getInt("Scheme_Total_count");
                                        String Scheme_Short_Name = jsonSchemeObject.getString("Scheme_Short_Name");
                                        String Scheme_description = jsonSchemeObject.getString("Scheme_description");
                                        String Scheme_task_Details = "";
                                        if (!jsonSchemeObject.getString("Scheme_task_Details").equalsIgnoreCase("null"))
                                            Scheme_task_Details = jsonSchemeObject.getString("Scheme_task_Details");
                                        // The timestamp is reparsed from the pattern
                                        // yyyy-MM-dd'T'HH:mm:ss into day, abbreviated month and
                                        // year followed by a 12-hour time with an AM/PM marker.
                                        String Scheme_LastUpdateOn = DateFactory.getInstance().formatDate("yyyy-MM-dd'T'HH:mm:ss",
                                                "dd-MMM-yyyy, hh:mm a", jsonSchemeObject.getString("Scheme_LastUpdateOn"));
                                        // The sync date is reduced to the compact yyyyMMdd form
                                        // using the same source pattern.
                                        String Scheme_LastSyncDate = DateFactory.getInstance().formatDate("yyyy-MM-dd'T'HH:mm:ss",
                                                "yyyyMMdd", jsonSchemeObject.getString("SyncDate"));
                                        int Scheme_DisplayOrder = jsonSchemeObject.getInt("Display_order");

                                        // A fresh object is built for each scheme. Every text
                                        // field falls back to "Not Available" when the server
                                        // sends nothing usable.
                                        final SchemsMasterData dbSchemeObj = new SchemsMasterData();
                                        dbSchemeObj.setScheme_id(Scheme_id);
                                        dbSchemeObj.setScheme_Code(Scheme_Code);
                                        // A value counts as usable only if it is non-null,
                                        // non-empty and not the text "null" in any case. For
                                        // example, "NULL" and "" both become "Not Available".
                                        if (Scheme_Language != null && !Scheme_Language.isEmpty() && !Scheme_Language.equalsIgnoreCase("null"))
                                            dbSchemeObj.setScheme_Language(Scheme_Language);
                                        else
                                            dbSchemeObj.setScheme_Language("Not Available");
                                        if (Scheme_imageURL != null && !Scheme_imageURL.isEmpty() && !Scheme_imageURL.equalsIgnoreCase("null"))
                                            dbSchemeObj.setScheme_imageURL(Scheme_imageURL);
                                        else
                                            dbSchemeObj.setScheme_imageURL("Not Available");
                                        if (Scheme_name != null && !Scheme_name.isEmpty() && !Scheme_name.equalsIgnoreCase("null"))
                                            dbSchemeObj.setScheme_name(Scheme_name);
                                        else
                                            dbSchemeObj.setScheme_name("Not Available");
                                        // The integer count is stored as text; it is read with
                                        // getInt, so it always has a value and gets no fallback.
                                        dbSchemeObj.setScheme_Total_count(String.valueOf(Scheme_Total_count));
                                        if (Scheme_Short_Name != null && !Scheme_Short_Name.isEmpty() && !Scheme_Short_Name.equalsIgnoreCase("null"))
                                            dbSchemeObj.setScheme_Short_Name(Scheme_Short_Name);
                                        else
                                            dbSchemeObj.setScheme_Short_Name("Not Available");
                                        if (Scheme_description != null && !Scheme_description.isEmpty() && !Scheme_description.equalsIgnoreCase("null"))
                                            dbSchemeObj.setScheme_description(Scheme_description);
                                        else
                                            dbSchemeObj.setScheme_description("Not Available");
                                        // Scheme_task_Details was already blanked when it was
                                        // "null", so this check turns that case into "Not
                                        // Available" as well.
                                        if (Scheme_task_Details != null && !Scheme_task_Details.isEmpty() && !Scheme_task_Details.equalsIgnoreCase("null"))
                                            dbSchemeObj.setScheme_task_Details(Scheme_task_Details);
                                        else
                                            dbSchemeObj.setScheme_task_Details("Not Available");
                                        // Both formatted dates go through the same usable-value
                                        // test, so a blank or "null" result from DateFactory
                                        // becomes "Not Available".
                                        if (Scheme_LastUpdateOn != null && !Scheme_LastUpdateOn.isEmpty() && !Scheme_LastUpdateOn.equalsIgnoreCase("null"))
                                            dbSchemeObj.setScheme_LastUpdateOn(Scheme_LastUpdateOn);
                                        else
                                            dbSchemeObj.setScheme_LastUpdateOn("Not Available");
                                        if (Scheme_LastSyncDate != null && !Scheme_LastSyncDate.isEmpty() && !Scheme_LastSyncDate.equalsIgnoreCase("null"))
                                            dbSchemeObj.setScheme_LastSyncDate(Scheme_LastSyncDate);
                                        else
                                            dbSchemeObj.setScheme_LastSyncDate("Not Available");
                                        dbSchemeObj.setScheme_DisplayOrder(Scheme_DisplayOrder);

                                    }

                                }
                                // Eligibility rows are read field by field. A missing Scheme_Code,
                                // id, language_type or description_text throws and skips the
                                // statistics binding.
                                JSONArray jsonEligibilityArray = jsonResultObject.getJSONArray("Eligibility");
                                if (jsonEligibilityArray.length() > 0) {
                                    for (int i = 0; i < jsonEligibilityArray.length(); i++) {
                                        JSONObject jsonEligibilityObject = jsonEligibilityArray.getJSONObject(i);
                                        int Scheme_Code = jsonEligibilityObject.getInt("Scheme_Code");
                                        int id = jsonEligibilityObject.getInt("id");
                                        String language_type = jsonEligibilityObject.getString("language_type");
                                        String description_text = jsonEligibilityObject.getString("description_text");
                                        String header = "";
                                        // A null header is kept as an empty string rather than the
                                        // text "null".
                                        if (!jsonEligibilityObject.getString("header").equalsIgnoreCase("null"))
                                            header = jsonEligibilityObject.getString("header");
                                    }
                                }
                                // Runs only after both arrays above parsed cleanly. It catches its
                                // own exceptions, so the warning alert below never comes from a
                                // binding failure.
                                SchemeStatisticsDataBind(jsonResultObject);

                            } catch (Exception e) {
                                e.printStackTrace();
                                // Shown for malformed JSON, missing keys or a date-formatting
                                // exception anywhere above.
                                new SweetAlertDialog(Gramsamvaad.this, SweetAlertDialog.WARNING_TYPE)
                                        .setTitleText(getString(R.string.error))
                                        .setContentText(getString(R.string.error_message))
                                        .setConfirmText(getString(R.string.ok))
                                        .show();
                            }
                        }

                        @Override
                        public void onServiceStatusFailed(String serviceName, String result) {
                            dialog.dismiss();
                            try {
                                JSONObject jsonObject1 = new JSONObject(result);
                                String message = jsonObject1.getString("message");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            new SweetAlertDialog(Gramsamvaad.this, SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText(getString(R.string.error))
                                    .setContentText("No data found")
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
                        public void onServiceCallFailed(String serviceName, Exception e) {
                            dialog.dismiss();
                            new SweetAlertDialog(Gramsamvaad.this, SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText(getString(R.string.error))
                                    .setContentText(getString(R.string.unable_process))
                                    .setConfirmText(getString(R.string.ok))
                                    .show();
                        }
                    }, "panchayat");

        } catch (Exception e) {
            // Reached if building the request throws before it is sent; the alert shows the
            // exception's own text.
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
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

    /**
     * Reads each statistics array from the response in a fixed order, writing MGNREGA, PMAYG, NRLM
     * and NSAP figures to preferences and PMGSY rows to the shared holder. A missing key or bad
     * value in most sections ends the method. Sections already written stay written and later ones
     * are skipped. Only the 14FinanceCommission and GPDP sections have their own try, so a failure
     * there does not stop the sections after them.
     */
    private void SchemeStatisticsDataBind(JSONObject jsonResultObject) {
        try {
            JSONArray jsonMGNREGAStatsArray = jsonResultObject.getJSONArray("MGNREGA_Statistics");
            if (jsonMGNREGAStatsArray.length() > 0) {
                // Each row overwrites the same preference keys, so with several rows only the last
                // one's values remain.
                for (int i = 0; i < jsonMGNREGAStatsArray.length(); i++) {
                    JSONObject jsonStatsObject = jsonMGNREGAStatsArray.getJSONObject(i);
                    String WorksCompleted = jsonStatsObject.getString("WorksCompleted");
                    String WorksUnderProgress = jsonStatsObject.getString("WorksUnderProgress");
                    String ActiveJobCards = jsonStatsObject.getString("ActiveJobCards");
                    String MusterRollPaid = jsonStatsObject.getString("MusterRollPaid");
                    String FinYear = jsonStatsObject.getString("FinYear");
                    String WorksCompletedReport = jsonStatsObject.getString("WorksCompletedReport");
                    String WorksUnderProgressReport = jsonStatsObject.getString("WorksUnderProgressReport");
                    String ActiveJobCardsReport = jsonStatsObject.getString("ActiveJobCardsReport");
                    String MusterRollPaidReport = jsonStatsObject.getString("MusterRollPaidReport");
                    AreaOfficer.getPreferenceManager().setWorksCompleted(WorksCompleted);
                    AreaOfficer.getPreferenceManager().setWorksUnderProgress(WorksUnderProgress);
                    AreaOfficer.getPreferenceManager().setActiveJobCards(ActiveJobCards);
                    AreaOfficer.getPreferenceManager().setMusterRollPaid(MusterRollPaid);
                    AreaOfficer.getPreferenceManager().setWorksCompletedReport(WorksCompletedReport);
                    AreaOfficer.getPreferenceManager().setMusterRollPaidReport(MusterRollPaidReport);
                    AreaOfficer.getPreferenceManager().setActiveJobCardsReport(ActiveJobCardsReport);
                    AreaOfficer.getPreferenceManager().setWorksUnderProgressReport(WorksUnderProgressReport);
                    // The financial year is stored with setFineyear, spelled as the preference
                    // manager names it.
                    AreaOfficer.getPreferenceManager().setFineyear(FinYear);
                }
            }

            JSONArray jsonPMAYStatsArray = jsonResultObject.getJSONArray("PMAYG_Statistics");
            if (jsonPMAYStatsArray.length() > 0) {
                for (int i = 0; i < jsonPMAYStatsArray.length(); i++) {
                    JSONObject jsonStatObj = jsonPMAYStatsArray.getJSONObject(i);
                    // The key here is "Scheme_code" with a lower-case c. Only rows whose code is 2
                    // are stored. For example, rows with codes 1, 2 and 3 store only the second,
                    // and several code-2 rows leave the last one's values.
                    int Scheme_Code = jsonStatObj.getInt("Scheme_code");
                    if (Scheme_Code == 2) {
                        String Eligible_Beneficiaries_in_that_GP = jsonStatObj.getString("Eligible_Beneficiaries_in_that_GP");
                        String Houses_Sanctioned = jsonStatObj.getString("Houses_Sanctioned");
                        String fst_Installment_granted = jsonStatObj.getString("fst_Installment_granted");
                        String sndInstallment_granted = jsonStatObj.getString("sndInstallment_granted");
                        String third_or_more_Installments_granted = jsonStatObj.getString("third_or_more_Installments_granted");
                        // Values are kept as strings exactly as sent, so counts are not parsed or
                        // checked here.
                        String Houses_Completed = jsonStatObj.getString("Houses_Completed");

                        AreaOfficer.getPreferenceManager().setEligible_Beneficiaries_in_that_GP(Eligible_Beneficiaries_in_that_GP);
                        AreaOfficer.getPreferenceManager().setHouses_Sanctioned(Houses_Sanctioned);
                        AreaOfficer.getPreferenceManager().setFirst_Installment_granted(fst_Installment_granted);
                        AreaOfficer.getPreferenceManager().setSecond_Installment_granted(sndInstallment_granted);
                        AreaOfficer.getPreferenceManager().setThird_Installment_granted(third_or_more_Installments_granted);
                        AreaOfficer.getPreferenceManager().setHouses_Completed(Houses_Completed);
                    }
                }
            }

            JSONArray jsonNRLMStatsArray = jsonResultObject.getJSONArray("NRLM_Statistics");
            if (jsonNRLMStatsArray.length() > 0) {
                for (int i = 0; i < jsonNRLMStatsArray.length(); i++) {
                    JSONObject jsonStatObj = jsonNRLMStatsArray.getJSONObject(i);
                    String shg_count = jsonStatObj.getString("shg_count");
                    String mem_count = jsonStatObj.getString("mem_count");
                    String shg_hv_bank_acc = jsonStatObj.getString("shg_hv_bank_acc");
                    String total_rf = jsonStatObj.getString("total_rf");
                    String total_cif = jsonStatObj.getString("total_cif");
                    // As with MGNREGA, the last NRLM row's counts replace any earlier ones.
                    AreaOfficer.getPreferenceManager().setSHG_COUNT(shg_count);
                    AreaOfficer.getPreferenceManager().setMEM_COUNT(mem_count);
                    AreaOfficer.getPreferenceManager().setSHG_HV_BANKACC(shg_hv_bank_acc);
                    AreaOfficer.getPreferenceManager().setTOTAL_RF(total_rf);
                    AreaOfficer.getPreferenceManager().setTOTAL_CIF(total_cif);
                }
            }
            JSONArray jsonPMGSYStatsArray = jsonResultObject.getJSONArray("PMGSY_Statistics");
            // A new list is built on each call. If the PMGSY array is empty, setPmgsyList is never
            // called and the holder keeps the list from an earlier response.
            ArrayList<HashMap<String, String>> pmgsyList = new ArrayList<>();
            if (jsonPMGSYStatsArray.length() > 0) {
                for (int i = 0; i < jsonPMGSYStatsArray.length(); i++) {
                    HashMap<String, String> roadList = new HashMap<>();
                    JSONObject jsonStatObj = jsonPMGSYStatsArray.getJSONObject(i);
                    // The row's Scheme_Code is stored under the key Scheme_Code_pmgsy.
                    roadList.put("Scheme_Code_pmgsy", jsonStatObj.getString("Scheme_Code"));
                    roadList.put("habname", jsonStatObj.getString("habname"));
                    roadList.put("roadCode", jsonStatObj.getString("roadCode"));
                    roadList.put("pmgsyScheme", jsonStatObj.getString("pmgsyScheme"));
                    roadList.put("connectivity", jsonStatObj.getString("connectivity"));
                    roadList.put("completionStage", jsonStatObj.getString("completionStage"));
                    roadList.put("stage", jsonStatObj.getString("stage"));
                    roadList.put("piu", jsonStatObj.getString("piu"));
                    roadList.put("sanctionYear", jsonStatObj.getString("sanctionYear"));
                    roadList.put("identification", jsonStatObj.getString("identification"));
                    roadList.put("sanctionLength", jsonStatObj.getString("sanctionLength"));
                    roadList.put("estimatedCost", jsonStatObj.getString("estimatedCost"));
                    roadList.put("actualCost", jsonStatObj.getString("actualCost"));
                    roadList.put("BTType", jsonStatObj.getString("BTType"));
                    roadList.put("CCType", jsonStatObj.getString("CCType"));
                    roadList.put("completedLength", jsonStatObj.getString("completedLength"));
                    roadList.put("projectEndDate", jsonStatObj.getString("projectEndDate"));
                    // The row's "updateon" timestamp is reformatted into the same display pattern
                    // used for the scheme details and stored as Last_Update_On.
                    roadList.put("Last_Update_On", DateFactory.getInstance().formatDate("yyyy-MM-dd'T'HH:mm:ss", "dd-MMM-yyyy, hh:mm a", jsonStatObj.getString("updateon")));
                    pmgsyList.add(roadList);
                    // The same list object is passed after every row is added. After the loop the
                    // holder refers to the complete list, for example three maps for three roads.
                    AreaOfficer.getHouseNearMeObject().setPmgsyList(pmgsyList);
                }
            }
            // NSAP counts and report URLs for the three pension categories are each written to
            // their own preference key; the last row wins.
            JSONArray jsonNSAPStatsArray = jsonResultObject.getJSONArray("NSAP_Statistics");
            if (jsonNSAPStatsArray.length() > 0) {
                for (int i = 0; i < jsonNSAPStatsArray.length(); i++) {
                    JSONObject jsonStatObj = jsonNSAPStatsArray.getJSONObject(i);
                    String countIGNOAPS = jsonStatObj.getString("countIGNOAPS");
                    String countIGNDPS = jsonStatObj.getString("countIGNDPS");
                    String countIGNWPS = jsonStatObj.getString("countIGNWPS");
                    String url_IGNDPS = jsonStatObj.getString("url_IGNDPS");
                    String url_IGNOAPS = jsonStatObj.getString("url_IGNOAPS");
                    String url_IGNWPS = jsonStatObj.getString("url_IGNWPS");
                    AreaOfficer.getPreferenceManager().setCOUNTIGNOAPS(countIGNOAPS);
                    AreaOfficer.getPreferenceManager().setCOUNTIGNDPS(countIGNDPS);
                    AreaOfficer.getPreferenceManager().setCOUNTIGNWPS(countIGNWPS);
                    AreaOfficer.getPreferenceManager().setURLIGNOAPS(url_IGNOAPS);
                    AreaOfficer.getPreferenceManager().setURLIGNDPS(url_IGNDPS);
                    AreaOfficer.getPreferenceManager().setURLIGNWPS(url_IGNWPS);

                }
            }
            // Every DDUGKY row must carry district_name, state_name and Updateon. Otherwise the
            // exception ends the method before RURBAN and the later sections.
            JSONArray jsonDDUGKYStatsArray = jsonResultObject.getJSONArray("DDUGKY_Statistics");
            if (jsonDDUGKYStatsArray.length() > 0) {
                for (int i = 0; i < jsonDDUGKYStatsArray.length(); i++) {
                    JSONObject jsonStatObj = jsonDDUGKYStatsArray.getJSONObject(i);
                    String district_name = jsonStatObj.getString("district_name");
                    String state_name = jsonStatObj.getString("state_name");
                    String upgateon = DateFactory.getInstance().formatDate("yyyy-MM-dd'T'HH:mm:ss", "dd-MMM-yyyy, hh:mm a", jsonStatObj.getString("Updateon"));
                }
            }

            // The RURBAN work counts are read with getInt, so a non-numeric value throws and skips
            // the finance, GPDP and Mission Antyodaya sections.
            JSONArray jsonRURBANStatsArray = jsonResultObject.getJSONArray("RURBAN_Statistics");
            if (jsonRURBANStatsArray.length() > 0) {
                for (int i = 0; i < jsonRURBANStatsArray.length(); i++) {
                    JSONObject jsonStatObj = jsonRURBANStatsArray.getJSONObject(i);
                    int Rurban_id = jsonStatObj.getInt("Rurban_id");
                    String cluster_name = jsonStatObj.getString("cluster_name");
                    String cluster_type = jsonStatObj.getString("cluster_type");
                    String upgateon = DateFactory.getInstance().formatDate("yyyy-MM-dd'T'HH:mm:ss", "dd-MMM-yyyy, hh:mm a", jsonStatObj.getString("Updateon"));
                    int total_dpr_works = jsonStatObj.getInt("total_dpr_works");
                    String total_dpr_works_report_link = jsonStatObj.getString("total_dpr_works_report_link");
                    int total_approved_works = jsonStatObj.getInt("total_approved_works");
                    String total_approved_works_report_link = jsonStatObj.getString("total_approved_works_report_link");
                    int total_ongoing_work = jsonStatObj.getInt("total_ongoing_work");
                    String total_ongoing_works_report_link = jsonStatObj.getString("total_ongoing_works_report_link");
                    int total_completed_works = jsonStatObj.getInt("total_completed_works");
                    String total_completed_works_report_link = jsonStatObj.getString("total_completed_works_report_link");
                    int total_geotagged_works = jsonStatObj.getInt("total_geotagged_works");
                    String total_geotagged_works_report_link = jsonStatObj.getString("total_geotagged_works_report_link");
                }
            }

            // This section has its own try, so a missing 14FinanceCommission key or a bad row is
            // logged and processing moves on to GPDP.
            try {
                JSONArray jsonFFCStatsArray = jsonResultObject.getJSONArray("14FinanceCommission");
                if (jsonFFCStatsArray.length() > 0) {
                    for (int i = 0; i < jsonFFCStatsArray.length(); i++) {
                        JSONObject jsonStatObj = jsonFFCStatsArray.getJSONObject(i);
                        String LGD_State_Code = jsonStatObj.getString("LGD_State_Code");
                        String LGD_District_Code = jsonStatObj.getString("LGD_District_Code");
                        String LGD_Block_Code = jsonStatObj.getString("LGD_Block_Code");
                        String LGD_GP_Code = jsonStatObj.getString("LGD_GP_Code");
                        String FinYear = jsonStatObj.getString("FinYear");
                        String FundAllocStateFY = jsonStatObj.getString("FundAllocStateFY");
                        String FundAllocGPFY = jsonStatObj.getString("FundAllocGPFY");
                        String TotalWorksCountFY = jsonStatObj.getString("TotalWorksCountFY");
                        String OngoingWorksCountFY = jsonStatObj.getString("OngoingWorksCountFY");
                        String CompletedWorksCountFY = jsonStatObj.getString("CompletedWorksCountFY");
                        String TotalWorksFundFY = jsonStatObj.getString("TotalWorksFundFY");
                        String OngoingWorksFundFY = jsonStatObj.getString("OngoingWorksFundFY");
                        String CompletedWorksFundFY = jsonStatObj.getString("CompletedWorksFundFY");
                        String ReportLinkTotalNoWorksFFCFY = jsonStatObj.getString("ReportLinkTotalNoWorksFFCFY");
                        String ReportLinkTotalNoOngoingWorksFFCFY = jsonStatObj.getString("ReportLinkTotalNoOngoingWorksFFCFY");
                        String ReportLinkTotalNoCompletedWorksFFCFY = jsonStatObj.getString("ReportLinkTotalNoCompletedWorksFFCFY");
                        // The UpdateOn timestamp uses the same source and display patterns as the
                        // other sections.
                        String UpdateOn = DateFactory.getInstance().formatDate("yyyy-MM-dd'T'HH:mm:ss", "dd-MMM-yyyy, hh:mm a", jsonStatObj.getString("UpdateOn"));

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // GPDP gets the same protection: a failure here is logged and the Mission Antyodaya
            // sections still run.
            try {
                JSONArray jsonGPDPCStatsArray = jsonResultObject.getJSONArray("GPDP_Statistics");
                if (jsonGPDPCStatsArray.length() > 0) {
                    for (int i = 0; i < jsonGPDPCStatsArray.length(); i++) {
                        JSONObject jsonStatObj = jsonGPDPCStatsArray.getJSONObject(i);
                        String LGD_State_Code = jsonStatObj.getString("LGD_State_Code");
                        String LGD_District_Code = jsonStatObj.getString("LGD_District_Code");
                        String LGD_Block_Code = jsonStatObj.getString("LGD_Block_Code");
                        String LGD_GP_Code = jsonStatObj.getString("LGD_GP_Code");
                        String TotalGPDPCostFY = jsonStatObj.getString("TotalGPDPCostFY");
                        String TotalWorksGPDPFY = jsonStatObj.getString("TotalWorksGPDPFY");
                        String NoOfSectorsFY = jsonStatObj.getString("NoOfSectorsFY");
                        String NoOfSchemesFY = jsonStatObj.getString("NoOfSchemesFY");
                        String ReportLinkTotalWorksGPDPFY = jsonStatObj.getString("ReportLinkTotalWorksGPDPFY");
                        String ReportLinkNoOfSectorsFundAllocatedFY = jsonStatObj.getString("ReportLinkNoOfSectorsFundAllocatedFY");
                        String ReportLinkNoOfSchemesFundAllocatedFY = jsonStatObj.getString("ReportLinkNoOfSchemesFundAllocatedFY");
                        String UpdateOn = DateFactory.getInstance().formatDate("yyyy-MM-dd'T'HH:mm:ss", "dd-MMM-yyyy, hh:mm a", jsonStatObj.getString("UpdateOn"));

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Back under the outer try: from here on, a missing MissionAntyodaya_TotalGPUploaded
            // or MissionAntyodaya_Statistics key ends the method.
            JSONArray jsonMissionAnyodyaTotalStatsArray = jsonResultObject.getJSONArray("MissionAntyodaya_TotalGPUploaded");
            if (jsonMissionAnyodyaTotalStatsArray.length() > 0) {
                for (int i = 0; i < jsonMissionAnyodyaTotalStatsArray.length(); i++) {
                    JSONObject jsonStatObj = jsonMissionAnyodyaTotalStatsArray.getJSONObject(i);
                    String maTotalGPUploaded = jsonStatObj.getString("TotalGPUploaded");
                }
            }

            // Each sector row must supply SectorName, GPScore, MaxScore and a parseable UpdateOn.
            JSONArray jsonMissionAnyodyaStatsArray = jsonResultObject.getJSONArray("MissionAntyodaya_Statistics");
            if (jsonMissionAnyodyaStatsArray.length() > 0) {
                for (int i = 0; i < jsonMissionAnyodyaStatsArray.length(); i++) {
                    JSONObject jsonStatObj = jsonMissionAnyodyaStatsArray.getJSONObject(i);
                    String SectorName = jsonStatObj.getString("SectorName");
                    String GPScore = jsonStatObj.getString("GPScore");
                    String MaxScore = jsonStatObj.getString("MaxScore");
                    String UpdateOn = DateFactory.getInstance().formatDate("yyyy-MM-dd'T'HH:mm:ss", "dd-MMM-yyyy, hh:mm a", jsonStatObj.getString("UpdateOn"));
                }
            }

        } catch (Exception e) {
            // Failures are only logged. No alert is shown, and whatever sections were written
            // before the failure stay in preferences.
            e.printStackTrace();
        }
    }
}
