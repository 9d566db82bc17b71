/*
 * Starts three independent loads as soon as the screen is created. Each load uses its own request,
 * its own progress dialog and its own RecyclerView, and fills its view when its response arrives.
 * The PMAY-G and MGNREGA requests take their location from the saved preferences, while the
 * feedback request sends no body. Each success handler clears its backing list before refilling
 * it. Failures show a warning dialog, or a toast for feedback. The back arrow and the system back
 * action both replace this screen with the dashboard chosen by login type.
 */
package com.selteza.areaofficer_level_wise.Pmayg;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.cloudist.acplibrary.ACProgressConstant;
import cc.cloudist.acplibrary.ACProgressFlower;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.selteza.areaofficer_level_wise.AreaOfficer;
import com.selteza.areaofficer_level_wise.Location_Details.DashboardActivity_LocationActivity;
import com.selteza.areaofficer_level_wise.R;
import com.selteza.areaofficer_level_wise.dashboard.DashboardActivity;
import com.selteza.areaofficer_level_wise.util.CommonMethods;
import com.selteza.areaofficer_level_wise.util.WebServiceCall3;
import com.selteza.areaofficer_level_wise.util.WebServiceCall_Pmayg;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The officer's beneficiaries for the saved panchayat, in three lists: PMAY-G beneficiaries,
 * citizen feedback and MGNREGA works with their risk flags. A row opens its details page, and
 * every details page comes back here.
 */
public class Pmayg_Benificary extends AppCompatActivity {

    TextView headTextView, textViewLocation, textViewLocation1;
    ImageView imageViewBack, navImageView;
    RecyclerView recyclerPmayg, recyclerFeedback, recyclerMgnrega;
    private ActionBarDrawerToggle actionBarDrawerToggle;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    /**
     * Backing lists for the three adapters. Each is reused across responses and cleared before it
     * is refilled, so a list holds only the rows of its latest successful response.
     */
    private ArrayList<BeneficiaryNew> arrPmayg = new ArrayList<>();
    private ArrayList<CitizenFeedback> arrFeedback = new ArrayList<>();
    private ArrayList<Mgnrega> arrMgnrega = new ArrayList<>();
    /**
     * Passed through CommonMethods.backendUrl before use, so the address actually requested is
     * whatever that method returns for it.
     */
    String feedbackUrl = "https://203.0.113.10/Citizenapi/api/Get_Question/GetFeedBack";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pmayg_benificary);

        headTextView = findViewById(R.id.textViewHead);
        textViewLocation = findViewById(R.id.textViewLocation);
        textViewLocation1 = findViewById(R.id.textViewLocation1);
        imageViewBack = findViewById(R.id.imageViewBack);
        navImageView = findViewById(R.id.imageViewNav);
        recyclerPmayg = findViewById(R.id.recyclerPmayg);
        recyclerFeedback = findViewById(R.id.recyclerFeedback);
        recyclerMgnrega = findViewById(R.id.recyclerMgnrega);
        mDrawerList = findViewById(R.id.left_drawer);
        mDrawerLayout = findViewById(R.id.drawer_layout);

        // The drawer is set up before the nav icon is made visible and given a handler that opens
        // the drawer from the start edge.
        CommonMethods.populateNavigationDrawer(this, mDrawerLayout, mDrawerList, actionBarDrawerToggle, getApplicationContext());
        navImageView.setVisibility(View.VISIBLE);
        navImageView.setOnClickListener(view -> mDrawerLayout.openDrawer(GravityCompat.START));

        headTextView.setVisibility(View.VISIBLE);
        headTextView.setText(getString(R.string.benificary_title));
        textViewLocation.setText(AreaOfficer.getPreferenceManager().getName());
        // Block and panchayat are joined by a comma with no space, so "BlockA" and "PanchayatB"
        // show as "BlockA,PanchayatB".
        textViewLocation1.setText(AreaOfficer.getPreferenceManager().getBlockName() + ","
                + AreaOfficer.getPreferenceManager().getPanchayatName());

        // Each RecyclerView gets its layout manager now, before the callbacks set its adapter, so
        // rows can be laid out as soon as data arrives.
        recyclerPmayg.setLayoutManager(new LinearLayoutManager(this));
        recyclerFeedback.setLayoutManager(new LinearLayoutManager(this));
        recyclerMgnrega.setLayoutManager(new LinearLayoutManager(this));

        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goHome();
            }
        });

        // The three loads start one after another without waiting for each other. Each opens its
        // own non-cancelable dialog, so up to three dialogs can be stacked until every response
        // has come back.
        pmaygBeneficiaries();
        citizenFeedback();
        mgnregaWorks();
    }

    /**
     * PMAY-G beneficiaries of the saved panchayat, with the same request as Houses Near Me.
     */
    public void pmaygBeneficiaries() {
        // The dialog is created before the request and dismissed first in each of the three
        // callbacks, so it closes whatever the outcome.
        final ACProgressFlower dialog = showProgress();

        // Full names and codes of state, district, block and panchayat are sent together. A
        // failure while building the object is only logged, and the request still goes out with
        // the keys added so far.
        JSONObject submitdata = new JSONObject();
        try {
            submitdata.put("districtFullName", AreaOfficer.getPreferenceManager().getDistrictName());
            submitdata.put("stateFullName", AreaOfficer.getPreferenceManager().getStateName());
            submitdata.put("blockFullName", AreaOfficer.getPreferenceManager().getBlockName());
            submitdata.put("panchayatFullName", AreaOfficer.getPreferenceManager().getPanchayatName());

            submitdata.put("districtCode", AreaOfficer.getPreferenceManager().getDistrictCode());
            submitdata.put("stateCode", AreaOfficer.getPreferenceManager().getStateCode());
            submitdata.put("blockCode", AreaOfficer.getPreferenceManager().getBlockCode());
            submitdata.put("panchayatCode", AreaOfficer.getPreferenceManager().getPanchayatCode());
        } catch (Exception e) {
            e.printStackTrace();
        }

        WebServiceCall_Pmayg.getWebServiceCallInstance("https://awaassoft.nic.in/WebApi/api/SearchNearbyNewAreaOfficer").post(submitdata, getApplicationContext()).executeAsync(new WebServiceCall_Pmayg.WebServiceCallBackHandler() {

            @Override
            public void onServiceCallSucceed(String serviceName, String servicereturnMessage) {
                dialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(servicereturnMessage);
                    // A response without a result array throws here, and the catch shows the
                    // exception text instead of a list.
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    arrPmayg.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        BeneficiaryNew bn = new BeneficiaryNew();
                        // These five keys are required. If any row lacks one, getString throws,
                        // parsing stops and no adapter is set, so the rows already read are not
                        // shown either.
                        bn.setBenificiaryRegNo(jsonObject1.getString("REG_NO"));
                        bn.setBenificiaryName(jsonObject1.getString("BENEFICIARY_NAME"));
                        bn.setLongitude(jsonObject1.getString("Longitude"));
                        bn.setLatitude(jsonObject1.getString("Latitude"));
                        bn.setLastinspectedon(jsonObject1.getString("INSPECTION_DATE"));
                        // The fields the row shows besides these; a row without one keeps the
                        // model's default.
                        bn.setFather_name(jsonObject1.optString("father_name", bn.getFather_name()));
                        bn.setAccuracy(jsonObject1.optString("Accuracy", bn.getAccuracy()));
                        bn.setHouse_status(jsonObject1.optString("house_status", bn.getHouse_status()));
                        bn.setHouse_status_name(jsonObject1.optString("house_status_name", bn.getHouse_status_name()));
                        bn.setIsSanctioned(jsonObject1.optString("IsSanctioned", bn.getIsSanctioned()));
                        bn.setFin_year(jsonObject1.optString("fin_year", bn.getFin_year()));
                        bn.setPriority(jsonObject1.optString("priority", bn.getPriority()));
                        bn.setHouse_photo_file_name(jsonObject1.optString("house_photo_file_name", bn.getHouse_photo_file_name()));
                        bn.setImagepath_areaofficier(jsonObject1.optString("imagepath_areaofficier", bn.getImagepath_areaofficier()));
                        arrPmayg.add(bn);
                    }
                    // The adapter opens Pmayg_DetailsPage itself, so it gets this activity.
                    recyclerPmayg.setAdapter(new BeneficiaryListAdapterNew(Pmayg_Benificary.this, arrPmayg));
                } catch (Exception e) {
                    showError(e.toString());
                }
            }

            @Override
            public void onServiceStatusFailed(String serviceName, String errormessageFromServer) {
                // The error body is parsed as JSON and its message key is shown. If the body is
                // not JSON or lacks that key, no dialog appears and the failure is only logged.
                dialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(errormessageFromServer);
                    showError(jsonObject.getString("message"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onServiceCallFailed(String serviceName, Exception e) {
                dialog.dismiss();
                // A transport failure shows a fixed string rather than the exception's text.
                showError(getString(R.string.unable_process));
            }
        }, "Houses Near Me");
    }

    /**
     * The citizen feedback stored so far, as Citizen Recommendations reads it.
     */
    public void citizenFeedback() {
        final ACProgressFlower dialog = showProgress();

        // A POST with no body. Volley parses the whole response as a JSON array before onResponse
        // runs, and a body that is not an array goes to the error listener.
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.POST, CommonMethods.backendUrl(feedbackUrl), null, new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray response) {
                dialog.dismiss();
                // Cleared even when the new array is empty, so an empty response leaves the
                // feedback list with no rows.
                arrFeedback.clear();
                // A row without one of the keys is left out; the others are still listed.
                for (int i = 0; i < response.length(); i++) {
                    try {
                        JSONObject row = response.getJSONObject(i);
                        CitizenFeedback feedback = new CitizenFeedback();
                        feedback.setBeneficiaryid(row.getString("beneficiaryId"));
                        feedback.setSchemeCode(row.getString("schemeCode"));
                        feedback.setAnswer1(row.getString("answer1"));
                        feedback.setAnswer2(row.getString("answer2"));
                        feedback.setAnswer3(row.getString("answer3"));
                        feedback.setAnswer4(row.getString("answer4"));
                        feedback.setAnswer5(row.getString("answer5"));
                        feedback.setPhoto(row.getString("photo"));
                        feedback.setVedio(row.getString("vedio"));
                        arrFeedback.add(feedback);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The adapter opens DetailsPage_citizenfeedback itself, so it gets this activity.
                recyclerFeedback.setAdapter(new BeneficiaryListAdapterCitizen(Pmayg_Benificary.this, arrFeedback));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                // Every Volley error ends in this toast. The list and any adapter set by an
                // earlier response are left as they were.
                Toast.makeText(Pmayg_Benificary.this, "Fail to get the data..", Toast.LENGTH_SHORT).show();
            }
        });
        // Queued on the single app-wide queue from AppController rather than on a queue belonging
        // to this activity.
        AppController.getInstance(this).addToRequestQueue(jsonArrayRequest);
    }

    /**
     * MGNREGA works of the saved panchayat with their risk score and rule flags.
     */
    public void mgnregaWorks() {
        // This request identifies the panchayat by GP code and state code only, not by the names
        // and codes the PMAY-G request sends.
        String gpcode = AreaOfficer.getPreferenceManager().getGP_Code();
        String stcode = AreaOfficer.getPreferenceManager().getStateCode();
        String service_url = "https://reports.example/stateservices/AreaOfficerService.svc/GetData";
        final ACProgressFlower dialog = showProgress();

        WebServiceCall3.WebServiceCallBackHandler callbackhandler = new WebServiceCall3.WebServiceCallBackHandler() {
            @Override
            public void onServiceCallSucceed(String serviceName, String responseInfo) {
                dialog.dismiss();
                try {
                    JSONObject initObject = new JSONObject(responseInfo);
                    // Works are read from the Data array. If the array is missing, this throws and
                    // the catch shows its text.
                    JSONArray array = initObject.getJSONArray("Data");
                    arrMgnrega.clear();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jb = array.getJSONObject(i);
                        Mgnrega work = new Mgnrega();
                        // Work_Code and Work_Name are required. A work without either aborts the
                        // whole parse, and then no MGNREGA rows are shown at all.
                        work.setWork_code(jb.getString("Work_Code"));
                        work.setWork_name(jb.getString("Work_Name"));
                        // A work without one of these keeps the model's default, which the
                        // details page reads as a flag not raised.
                        work.setState_lgd_code(jb.optString("state_lgd_code", work.getState_lgd_code()));
                        work.setDistrict_lgd_code(jb.optString("district_lgd_code", work.getDistrict_lgd_code()));
                        work.setBlock_lgd_code(jb.optString("block_lgd_code", work.getBlock_lgd_code()));
                        work.setGp_lgd_code(jb.optString("gp_lgd_code", work.getGp_lgd_code()));
                        work.setPro_status(jb.optString("pro_status", work.getPro_status()));
                        work.setSanc_fin_cash(jb.optString("sanc_fin_cash", work.getSanc_fin_cash()));
                        work.setRisk_score(jb.optString("risk_score", work.getRisk_score()));
                        work.setRule_1_flag(jb.optString("rule_1_flag", work.getRule_1_flag()));
                        work.setRule_2_flag(jb.optString("rule_2_flag", work.getRule_2_flag()));
                        work.setRule_3_flag(jb.optString("rule_3_flag", work.getRule_3_flag()));
                        work.setRule_4_flag(jb.optString("rule_4_flag", work.getRule_4_flag()));
                        work.setRule_5_flag(jb.optString("rule_5_flag", work.getRule_5_flag()));
                        work.setRule_6_flag(jb.optString("rule_6_flag", work.getRule_6_flag()));
                        work.setPhoto1_url(jb.optString("Photo1_url", work.getPhoto1_url()));
                        work.setPhoto2_url(jb.optString("Photo2_url", work.getPhoto2_url()));
                        arrMgnrega.add(work);
                    }
                    // The adapter opens Nregaa_DetailsPage itself, so it gets this activity.
                    recyclerMgnrega.setAdapter(new NregaaListAdapter(Pmayg_Benificary.this, arrMgnrega));
                } catch (Exception e) {
                    showError(e.toString());
                }
            }

            @Override
            public void onServiceStatusFailed(String serviceName, String message) {
                dialog.dismiss();
                // msg starts empty, so an error body that is not JSON, or has no message key,
                // still opens the dialog, with blank text. The PMAY-G handler shows nothing in
                // that case.
                String msg = "";
                try {
                    JSONObject JO = new JSONObject(message);
                    msg = JO.getString("message");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showError(msg);
            }

            @Override
            public void onServiceCallFailed(String serviceName, Exception ex) {
                dialog.dismiss();
                // Same fixed message as the PMAY-G load, so the two failures look alike to the
                // user.
                showError(getString(R.string.unable_process));
            }
        };

        // The request is built from the two codes read above and runs asynchronously, reporting to
        // the handler defined above.
        WebServiceCall3.getWebServiceCallInstance(service_url).
                post2(gpcode, stcode, this).
                executeAsync(callbackhandler, "panchayat");
    }

    /**
     * Shared by all three loads. setCancelable(false) stops back presses and outside taps from
     * closing the dialog, so only the callbacks dismiss it.
     */
    private ACProgressFlower showProgress() {
        ACProgressFlower dialog = new ACProgressFlower.Builder(this)
                .direction(ACProgressConstant.DIRECT_CLOCKWISE)
                .themeColor(Color.WHITE)
                .text(getString(R.string.loading))
                .fadeColor(Color.DKGRAY).build();
        dialog.show();
        dialog.setCancelable(false);
        return dialog;
    }

    private void showError(String message) {
        // Also not cancelable: the user must press OK, which dismisses it with an animation.
        SweetAlertDialog sDialog = new SweetAlertDialog(Pmayg_Benificary.this, SweetAlertDialog.WARNING_TYPE);
        sDialog.setTitleText(getString(R.string.error));
        sDialog.setCancelable(false);
        sDialog.setContentText(message);
        sDialog.setConfirmText(getString(R.string.ok));
        sDialog.setConfirmClickListener(SweetAlertDialog::dismissWithAnimation)
                .show();
    }

    /**
     * Back goes to the home screen: the citizen dashboard for a citizen, the officer dashboard
     * otherwise.
     */
    private void goHome() {
        Intent intent;
        // The login type is compared by exact text, so any other value, including a differently
        // written one, goes to the officer dashboard.
        if (AreaOfficer.getPreferenceManager().getLogintype().equals("Citizen Login")) {
            intent = new Intent(Pmayg_Benificary.this, DashboardActivity_LocationActivity.class);
        } else {
            intent = new Intent(Pmayg_Benificary.this, DashboardActivity.class);
        }
        startActivity(intent);
        // finish() takes this screen off the stack, so it is not left beneath the dashboard just
        // started.
        finish();
    }

    @Override
    public void onBackPressed() {
        // The system back action takes the same path as the back arrow instead of only closing
        // this screen.
        goHome();
    }
}
