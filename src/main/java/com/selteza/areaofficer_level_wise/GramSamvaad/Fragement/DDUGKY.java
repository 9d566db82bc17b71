/*
 * Fetches the scheme dashboard for the officer's own panchayat from a remote service, shows the
 * contact entries it returns in a vertical list, and copies several scheme counters into the
 * shared preference store. onCreateView applies the stored locale, inflates the layout and calls
 * functlist. functlist builds the request from preference values and posts it asynchronously
 * behind a progress dialog. On success the reply is parsed and passed to SchemeStatisticsDataBind,
 * which walks the statistics arrays in a fixed order, writes counters to the preference manager
 * and fills arr for DdugkyListAdapter. Each of the three callbacks dismisses the dialog first, and
 * later alerts appear only while the fragment is still attached.
 */
package com.selteza.areaofficer_level_wise.GramSamvaad.Fragement;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.cloudist.acplibrary.ACProgressConstant;
import cc.cloudist.acplibrary.ACProgressFlower;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.selteza.areaofficer_level_wise.AreaOfficer;
import com.selteza.areaofficer_level_wise.GramSamvaad.DateFactory;
import com.selteza.areaofficer_level_wise.GramSamvaad.DdugkyListAdapter;
import com.selteza.areaofficer_level_wise.GramSamvaad.SchemsMasterData;
import com.selteza.areaofficer_level_wise.Pmayg.BeneficiaryNew;
import com.selteza.areaofficer_level_wise.R;
import com.selteza.areaofficer_level_wise.util.CommonMethods;
import com.selteza.areaofficer_level_wise.util.WebServiceCall_GramSamvaad;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fragment whose only visible data is the RecyclerView list. Everything else parsed from the reply
 * goes to the preference manager, or is read and left in local variables.
 */
public class DDUGKY extends Fragment {
    /**
     * Root view inflated in onCreateView. The same object is returned to the framework and
     * searched for the list widget.
     */
    View view;

    /**
     * Backing list that DdugkyListAdapter receives by reference. It is filled only in
     * SchemeStatisticsDataBind, from the reply's DDUGKY_Contactus array.
     */
    private ArrayList<BeneficiaryNew> arr = new ArrayList<>();
    /**
     * Created anew each time the contact array holds at least one entry. When the array is empty
     * no adapter is attached, so the list shows nothing.
     */
    private DdugkyListAdapter adapter;
    /**
     * Looked up in onCreateView before functlist starts the request. The reply handler
     * dereferences it, so it must be assigned first.
     */
    RecyclerView recyClerView;
    ImageView imageViewBack;
    String url1 = "";
    String url2 = "";
    String url3 = "";
    String url4 = "";
    String url5 = "";
    String SchemeCode = "Deendayal Antyodaya Yojana- National Rural Livelihoods Mission";

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // TextUtils.equals tolerates null. Any stored value other than "en", including null or
        // "hi", selects Hindi. For example a stored "fr" still gives "hi".
        if (TextUtils.equals(AreaOfficer.getPreferenceManager().getLocale(), "en")) {

            CommonMethods.setLocale("en", getResources());
        } else {

            CommonMethods.setLocale("hi", getResources());
        }

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_p_m_g_s_y, container, false);
        recyClerView = view.findViewById(R.id.recyClerView);

        // Called after recyClerView is assigned, because the reply handler binds the list into
        // that widget.
        functlist();
        return view;

    }

    /**
     * Sends one POST with the officer's location and device identifiers. It routes the reply to
     * one of three callbacks: parsed data, a failure status from the service, or a failed call. A
     * successful parse continues into SchemeStatisticsDataBind.
     */
    private void functlist() {
        // The dialog is local to this call and is closed only from the callbacks below. The catch
        // at the end of this method does not reference it.
        final ACProgressFlower dialog = new ACProgressFlower.Builder(getContext())
                .direction(ACProgressConstant.DIRECT_CLOCKWISE)
                .themeColor(Color.WHITE)
                .text(getContext().getString(R.string.loading))
                .fadeColor(Color.DKGRAY).build();
        dialog.show();
        // Not cancelable, so the back key cannot close the dialog while the request is pending.
        // Only a callback's dismiss removes it.
        dialog.setCancelable(false);


        try {

            // Location codes, IMEI and mobile all come from the preference manager. Language is
            // always sent as "en", whatever UI locale onCreateView chose.
            JSONObject Jsonmainobject = new JSONObject();
            Jsonmainobject.put("statecode", AreaOfficer.getPreferenceManager().getStateCode());
            Jsonmainobject.put("districtcode", AreaOfficer.getPreferenceManager().getDistrictCode());
            Jsonmainobject.put("blockcode", AreaOfficer.getPreferenceManager().getBlockCode());
            Jsonmainobject.put("gpcode", AreaOfficer.getPreferenceManager().getPanchayatCode());
            Jsonmainobject.put("Language", "en");
            Jsonmainobject.put("imei", AreaOfficer.getPreferenceManager().getImei());
            Jsonmainobject.put("mobile", AreaOfficer.getPreferenceManager().getmobile());

            // executeAsync returns at once. The handler methods run later, when the reply or
            // failure arrives, possibly after this fragment has been detached.
            WebServiceCall_GramSamvaad.getWebServiceCallInstance("https://203.0.113.10/mviratnew/Schemes")
                    .post(Jsonmainobject, getContext())
                    .executeAsync(new WebServiceCall_GramSamvaad.WebServiceCallBackHandler() {
                        @Override
                        public void onServiceCallSucceed(String serviceName, String response) {
                            // Dismissed before parsing so that a parse exception cannot leave the
                            // spinner on screen.
                            dialog.dismiss();
                            try {
                                // The reply must be an object with a "result" object holding the
                                // arrays read below. Any missing key or wrong type throws and
                                // jumps to the catch, which shows a generic error alert.
                                JSONObject jsonMainObj = new JSONObject(response);
                                JSONObject jsonResultObj = jsonMainObj.getJSONObject("result");
                                Log.e("DASHBOARD_DATA", jsonMainObj.toString());

                                // One SchemsMasterData is built per SchemesDetails entry. Every
                                // key read here is mandatory, because getString and getInt throw
                                // when the key is absent.
                                JSONArray schemesDetails = jsonResultObj.getJSONArray("SchemesDetails");
                                // An empty array skips the loop, and the Eligibility array is
                                // still read afterwards.
                                if (schemesDetails.length() >= 1) {
                                    for (int i = 0; i < schemesDetails.length(); i++) {

                                        JSONObject jsonObject = schemesDetails.getJSONObject(i);
                                        int Scheme_id = jsonObject.getInt("Scheme_id");
                                        int Scheme_Code = jsonObject.getInt("Scheme_Code");
                                        String scheme_type = jsonObject.getString("Scheme_type");

                                        //If Scheme Image Not Avilable
                                        String Scheme_imageURL;
                                        // Android's JSONObject.getString returns the text "null"
                                        // for a JSON null. That text becomes "" here, and then
                                        // "Not Available" in the normalising step below.
                                        if (jsonObject.getString("Scheme_imageURL").equalsIgnoreCase("null")) {
                                            Scheme_imageURL = "";
                                        } else {
                                            Scheme_imageURL = jsonObject.getString("Scheme_imageURL");
                                        }

                                        String Scheme_name = jsonObject.getString("Scheme_name");
                                        int Scheme_Total_count = jsonObject.getInt("Scheme_Total_count");
                                        String Scheme_Short_Name = jsonObject.getString("Scheme_Short_Name");
                                        String Scheme_description = jsonObject.getString("Scheme_description");

                                        //If Task Details Not Avilable
                                        String Scheme_task_Details = "";
                                        // Same JSON-null rule as the image URL. The value stays ""
                                        // unless the server sent real text.
                                        if (!jsonObject.getString("Scheme_task_Details").equalsIgnoreCase("null")) {
                                            Scheme_task_Details = jsonObject.getString("Scheme_task_Details");
                                        }

                                        //Date Conversion
                                        String Dis_Scheme_LastUpdateOn = DateFactory.getInstance().formatDate("yyyy-MM-dd'T'HH:mm:ss", "dd-MMM-yyyy, hh:mm a", jsonObject.getString("Scheme_LastUpdateOn"));
                                        // Both dates are read with the same ISO-like input
                                        // pattern, in SimpleDateFormat syntax. Under the two
                                        // output patterns, "2021-03-05T14:07:00" reads as
                                        // "05-Mar-2021, 02:07 PM" and "20210305". The display
                                        // pattern uses a 12-hour clock with an AM/PM marker.
                                        String Scheme_LastSyncDate = DateFactory.getInstance().formatDate("yyyy-MM-dd'T'HH:mm:ss", "yyyyMMdd", jsonObject.getString("SyncDate"));

                                        int Scheme_DisplayOrder = jsonObject.getInt("Display_order");
                                        SchemsMasterData schemsMasterData = new SchemsMasterData();

                                        schemsMasterData.setScheme_id(Scheme_id);
                                        schemsMasterData.setScheme_Code(Scheme_Code);
                                        // Each text field is normalised the same way: null, empty,
                                        // or the literal "null" in any case becomes "Not
                                        // Available". For example, an image URL of JSON null
                                        // becomes "" above and then "Not Available" here, so the
                                        // setter never receives an empty string.
                                        if (scheme_type != null && !scheme_type.isEmpty() && !scheme_type.equalsIgnoreCase("null")) {
                                            schemsMasterData.setScheme_Language(scheme_type);
                                        } else {
                                            schemsMasterData.setScheme_Language("Not Available");
                                        }
                                        if (Scheme_imageURL != null && !Scheme_imageURL.isEmpty() && !Scheme_imageURL.equalsIgnoreCase("null")) {
                                            schemsMasterData.setScheme_imageURL(Scheme_imageURL);
                                        } else {
                                            schemsMasterData.setScheme_imageURL("Not Available");
                                        }
                                        if (Scheme_name != null && !Scheme_name.isEmpty() && !Scheme_name.equalsIgnoreCase("null")) {
                                            schemsMasterData.setScheme_name(Scheme_name);
                                        } else {
                                            schemsMasterData.setScheme_name("Not Available");
                                        }
                                        // getInt has already rejected non-numeric counts by
                                        // throwing. The count is stored as text, so 42 becomes
                                        // "42".
                                        schemsMasterData.setScheme_Total_count(String.valueOf(Scheme_Total_count));
                                        if (Scheme_Short_Name != null && !Scheme_Short_Name.isEmpty() && !Scheme_Short_Name.equalsIgnoreCase("null")) {
                                            schemsMasterData.setScheme_Short_Name(Scheme_Short_Name);
                                        } else {
                                            schemsMasterData.setScheme_Short_Name("Not Available");
                                        }
                                        if (Scheme_description != null && !Scheme_description.isEmpty() && !Scheme_description.equalsIgnoreCase("null")) {
                                            schemsMasterData.setScheme_description(Scheme_description);
                                        } else {
                                            schemsMasterData.setScheme_description("Not Available");
                                        }
                                        if (Scheme_task_Details != null && !Scheme_task_Details.isEmpty() && !Scheme_task_Details.equalsIgnoreCase("null")) {
                                            schemsMasterData.setScheme_task_Details(Scheme_task_Details);
                                        } else {
                                            schemsMasterData.setScheme_task_Details("Not Available");
                                        }
                                        if (Dis_Scheme_LastUpdateOn != null && !Dis_Scheme_LastUpdateOn.isEmpty() && !Dis_Scheme_LastUpdateOn.equalsIgnoreCase("null")) {
                                            schemsMasterData.setScheme_LastUpdateOn(Dis_Scheme_LastUpdateOn);
                                        } else {
                                            schemsMasterData.setScheme_LastUpdateOn("Not Available");
                                        }
                                        if (Scheme_LastSyncDate != null && !Scheme_LastSyncDate.isEmpty() && !Scheme_LastSyncDate.equalsIgnoreCase("null")) {
                                            schemsMasterData.setScheme_LastSyncDate(Scheme_LastSyncDate);
                                        } else {
                                            schemsMasterData.setScheme_LastSyncDate("Not Available");
                                        }
                                        // The display order is the only int stored without a
                                        // fallback, since getInt throws instead of returning a
                                        // placeholder.
                                        schemsMasterData.setScheme_DisplayOrder(Scheme_DisplayOrder);
                                    }
                                }

                                // Every Eligibility entry must carry all five keys. A missing key
                                // throws here, so SchemeStatisticsDataBind is never reached and
                                // the list stays empty.
                                JSONArray EligibilityDetails = jsonResultObj.getJSONArray("Eligibility");
                                if (EligibilityDetails.length() >= 1) {
                                    for (int i = 0; i < EligibilityDetails.length(); i++) {

                                        JSONObject jsonObject = EligibilityDetails.getJSONObject(i);
                                        int scheme_Code = jsonObject.getInt("Scheme_Code");
                                        int id = jsonObject.getInt("id");
                                        String language_type = jsonObject.getString("language_type");
                                        String description_text = jsonObject.getString("description_text");

                                        String header = "";
                                        // The header defaults to "" when the server sends JSON
                                        // null.
                                        if (!jsonObject.getString("header").equalsIgnoreCase("null")) {
                                            header = jsonObject.getString("header");
                                        }

                                    }
                                }


                                // Reached only when both arrays above parsed without error. The
                                // statistics and the contact list therefore depend on every
                                // earlier key being present.
                                SchemeStatisticsDataBind(jsonResultObj);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // getString needs an attached fragment and would throw
                                // IllegalStateException after the user has left. In that case the
                                // alert is skipped.
                                if (!isAdded()) return;
                                new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                                        .setTitleText(getString(R.string.error))
                                        .setContentText(getString(R.string.error_message))
                                        .setConfirmText(getString(R.string.ok))
                                        .show();
                            }

                        }

                        @Override
                        public void onServiceStatusFailed(String serviceName, String response) {
                            dialog.dismiss();
                            // The failure body may not be JSON. A parse error is only printed, and
                            // the fixed "No data found" alert is still shown.
                            try {
                                JSONObject jsonMainObj = new JSONObject(response);
                                String error = jsonMainObj.getString("message");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // the user may have left the fragment before the reply landed
                            if (!isAdded()) return;
                            new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText(getString(R.string.error))
                                    .setContentText("No data found")
                                    .setConfirmText(getString(R.string.ok))
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            // The alert is closed only through its confirm button,
                                            // with the library's dismiss animation.
                                            sDialog.dismissWithAnimation();
                                        }
                                    })
                                    .show();
                        }

                        @Override
                        public void onServiceCallFailed(String serviceName, Exception exception) {
                            // The exception itself is not shown to the user. The alert always
                            // carries the generic unable_process text.
                            dialog.dismiss();
                            // Same attachment guard as the other callbacks, so a late transport
                            // failure does not touch resources of a detached fragment.
                            if (!isAdded()) return;
                            new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText(getString(R.string.error))
                                    .setContentText(getString(R.string.unable_process))
                                    .setConfirmText(getString(R.string.ok))
                                    .show();
                        }
                    }, "panchayat");
        } catch (Exception e) {
            // Reached when building the request body or starting the call throws. The exception
            // text is shown as-is, and there is no attachment check because this runs
            // synchronously inside onCreateView.
            new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string.error))
                    .setContentText(e.toString())
                    .setConfirmText(getString(R.string.ok))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // Confirm closes the alert and nothing else. No retry is attempted.
                            sDialog.dismissWithAnimation();
                        }
                    })
                    .show();
            e.printStackTrace();
        }
    }

    /**
     * Reads the result arrays in a fixed order inside one outer try. getJSONArray throws when a
     * key is absent, so a missing array ends the whole bind at that point. For example, if
     * "NRLM_Statistics" is missing, the NRLM counters, the contact list and the NSAP values are
     * not updated. Only the 14FinanceCommission and GPDP sections have their own try, so a failure
     * there does not stop the later sections.
     */
    private void SchemeStatisticsDataBind(JSONObject jsonResultObj) {
        try {
            /*------------------------------ MGNREGA Scheme Statistics ------------------------------*/
            JSONArray MGNREGAStatistics = jsonResultObj.getJSONArray("MGNREGA_Statistics");
            // Every entry writes the same preference keys, so with several entries the last one
            // wins. If two entries carry FinYear values A then B, B is stored.
            if (MGNREGAStatistics.length() > 0) {
                for (int i = 0; i < MGNREGAStatistics.length(); i++) {
                    JSONObject jsonObject = MGNREGAStatistics.getJSONObject(i);
                    String WorksCompleted = jsonObject.getString("WorksCompleted");
                    String WorksUnderProgress = jsonObject.getString("WorksUnderProgress");
                    String ActiveJobCards = jsonObject.getString("ActiveJobCards");
                    String MusterRollPaid = jsonObject.getString("MusterRollPaid");
                    String FinYear = jsonObject.getString("FinYear");

                    String WorksCompletedReport = jsonObject.getString("WorksCompletedReport");
                    String WorksUnderProgressReport = jsonObject.getString("WorksUnderProgressReport");
                    String ActiveJobCardsReport = jsonObject.getString("ActiveJobCardsReport");
                    String MusterRollPaidReport = jsonObject.getString("MusterRollPaidReport");

                    // Values are stored exactly as the server's text. No number parsing or "null"
                    // replacement is done here, unlike the scheme details above.
                    AreaOfficer.getPreferenceManager().setWorksCompleted(WorksCompleted);
                    AreaOfficer.getPreferenceManager().setWorksUnderProgress(WorksUnderProgress);
                    AreaOfficer.getPreferenceManager().setActiveJobCards(ActiveJobCards);
                    AreaOfficer.getPreferenceManager().setMusterRollPaid(MusterRollPaid);
                    AreaOfficer.getPreferenceManager().setWorksCompletedReport(WorksCompletedReport);
                    AreaOfficer.getPreferenceManager().setMusterRollPaidReport(MusterRollPaidReport);
                    AreaOfficer.getPreferenceManager().setActiveJobCardsReport(ActiveJobCardsReport);
                    AreaOfficer.getPreferenceManager().setWorksUnderProgressReport(WorksUnderProgressReport);
                    AreaOfficer.getPreferenceManager().setFineyear(FinYear);

                }
            }

            /*------------------------------ PMAY-G Scheme Statistics ------------------------------*/
            JSONArray PMAYGStatistics = jsonResultObj.getJSONArray("PMAYG_Statistics");
            if (PMAYGStatistics.length() > 0) {
                for (int i = 0; i < PMAYGStatistics.length(); i++) {
                    JSONObject jsonObject = PMAYGStatistics.getJSONObject(i);
                    int Scheme_code = jsonObject.getInt("Scheme_code");
                    // Only entries whose Scheme_code is 2 reach the preference store. Others are
                    // skipped, and among several matching entries the last one wins.
                    if (Scheme_code == 2) {

                        String Eligible_Beneficiaries_in_that_GP = jsonObject.getString("Eligible_Beneficiaries_in_that_GP");
                        String Houses_Sanctioned = jsonObject.getString("Houses_Sanctioned");
                        String fst_Installment_granted = jsonObject.getString("fst_Installment_granted");
                        String sndInstallment_granted = jsonObject.getString("sndInstallment_granted");
                        String third_or_more_Installments_granted = jsonObject.getString("third_or_more_Installments_granted");
                        String Houses_Completed = jsonObject.getString("Houses_Completed");
                        AreaOfficer.getPreferenceManager().setEligible_Beneficiaries_in_that_GP(Eligible_Beneficiaries_in_that_GP);
                        AreaOfficer.getPreferenceManager().setHouses_Sanctioned(Houses_Sanctioned);
                        AreaOfficer.getPreferenceManager().setFirst_Installment_granted(fst_Installment_granted);
                        AreaOfficer.getPreferenceManager().setSecond_Installment_granted(sndInstallment_granted);
                        AreaOfficer.getPreferenceManager().setThird_Installment_granted(third_or_more_Installments_granted);
                        AreaOfficer.getPreferenceManager().setHouses_Completed(Houses_Completed);


                    }
                }
            }

            /*------------------------------ NRLM Scheme Statistics ------------------------------*/
            JSONArray NRLMStatistics = jsonResultObj.getJSONArray("NRLM_Statistics");
            // NRLM counters also overwrite fixed keys, so only the final entry's values remain.
            if (NRLMStatistics.length() > 0) {
                for (int i = 0; i < NRLMStatistics.length(); i++) {
                    JSONObject jsonObject = NRLMStatistics.getJSONObject(i);
                    String shg_count = jsonObject.getString("shg_count");
                    String mem_count = jsonObject.getString("mem_count");
                    String shg_hv_bank_acc = jsonObject.getString("shg_hv_bank_acc");
                    String total_rf = jsonObject.getString("total_rf");
                    String total_cif = jsonObject.getString("total_cif");

                    AreaOfficer.getPreferenceManager().setSHG_COUNT(shg_count);
                    AreaOfficer.getPreferenceManager().setMEM_COUNT(mem_count);
                    AreaOfficer.getPreferenceManager().setSHG_HV_BANKACC(shg_hv_bank_acc);
                    AreaOfficer.getPreferenceManager().setTOTAL_RF(total_rf);
                    AreaOfficer.getPreferenceManager().setTOTAL_CIF(total_cif);

                }
            }

            /*------------------------------ DDUGKY Contact us Details ------------------------------*/
            JSONArray DDUGKYContactus = jsonResultObj.getJSONArray("DDUGKY_Contactus");
            // a view made again fetches again: the list holds this reply's centres only
            arr.clear();
            // The layout manager and adapter are attached only when at least one entry exists. An
            // empty array leaves arr cleared and recyClerView without an adapter.
            if (DDUGKYContactus.length() > 0) {
                for (int i = 0; i < DDUGKYContactus.length(); i++) {

                    // A new model is created per entry, so arr never holds two references to the
                    // same object.
                    BeneficiaryNew mModel = new BeneficiaryNew();
                    JSONObject jsonObject = DDUGKYContactus.getJSONObject(i);
                    String tc_name = jsonObject.getString("tc_name");
                    String incharge_name = jsonObject.getString("incharge_name");
                    String designation = jsonObject.getString("designation");
                    String tc_address = jsonObject.getString("tc_address");
                    String incharge_email = jsonObject.getString("incharge_email");
                    mModel.setTc_name(tc_name);
                    mModel.setIncharge_name(incharge_name);
                    mModel.setDesignation(designation);
                    mModel.setTc_address(tc_address);
                    mModel.setIncharge_email(incharge_email);

                    arr.add(mModel);

                }
                // A fresh vertical LinearLayoutManager is set on every bind, replacing any
                // previous one on this view.
                LinearLayoutManager llm = new LinearLayoutManager(getContext());
                llm.setOrientation(LinearLayoutManager.VERTICAL);
                recyClerView.setLayoutManager(llm);
                // The adapter gets arr itself, not a copy, and a new adapter replaces the previous
                // one on each successful bind.
                adapter = new DdugkyListAdapter(getContext(), arr);
                recyClerView.setAdapter(adapter);
            }


            /*------------------------------ NSAP Details ------------------------------*/
            JSONArray NSAPDetails = jsonResultObj.getJSONArray("NSAP_Statistics");
            // The NSAP counts and report URLs go to the preferences as received. With several
            // entries the last entry's values are kept.
            if (NSAPDetails.length() > 0) {
                for (int i = 0; i < NSAPDetails.length(); i++) {

                    JSONObject jsonObject = NSAPDetails.getJSONObject(i);
                    String countIGNOAPS = jsonObject.getString("countIGNOAPS");
                    String countIGNDPS = jsonObject.getString("countIGNDPS");
                    String countIGNWPS = jsonObject.getString("countIGNWPS");
                    String url_IGNDPS = jsonObject.getString("url_IGNDPS");
                    String url_IGNOAPS = jsonObject.getString("url_IGNOAPS");
                    String url_IGNWPS = jsonObject.getString("url_IGNWPS");

                    AreaOfficer.getPreferenceManager().setCOUNTIGNOAPS(countIGNOAPS);
                    AreaOfficer.getPreferenceManager().setCOUNTIGNDPS(countIGNDPS);
                    AreaOfficer.getPreferenceManager().setCOUNTIGNWPS(countIGNWPS);
                    AreaOfficer.getPreferenceManager().setURLIGNOAPS(url_IGNOAPS);
                    AreaOfficer.getPreferenceManager().setURLIGNDPS(url_IGNDPS);
                    AreaOfficer.getPreferenceManager().setURLIGNWPS(url_IGNWPS);
                }


            }

            /*------------------------------ DDUGKY Statistics ------------------------------*/
            JSONArray DDUGKYStatistics = jsonResultObj.getJSONArray("DDUGKY_Statistics");
            // Each entry must have district_name, state_name and Updateon. A missing one throws
            // and ends the bind, so the RURBAN and later sections are skipped.
            if (DDUGKYStatistics.length() > 0) {
                for (int i = 0; i < DDUGKYStatistics.length(); i++) {

                    JSONObject jsonObject = DDUGKYStatistics.getJSONObject(i);
                    String district_name = jsonObject.getString("district_name");
                    String state_name = jsonObject.getString("state_name");
                    String Updateon = DateFactory.getInstance().formatDate("yyyy-MM-dd'T'HH:mm:ss", "dd-MMM-yyyy, hh:mm a", jsonObject.getString("Updateon"));

                }
            }

            /*------------------------------ RURBAN Statistics ------------------------------*/
            JSONArray RURBANStatistics = jsonResultObj.getJSONArray("RURBAN_Statistics");
            // The RURBAN counts are read with getInt, so a non-numeric count throws and stops the
            // remaining sections.
            if (RURBANStatistics.length() > 0) {
                for (int i = 0; i < RURBANStatistics.length(); i++) {

                    JSONObject jsonObject = RURBANStatistics.getJSONObject(i);
                    int Rurban_id = jsonObject.getInt("Rurban_id");
                    String cluster_name = jsonObject.getString("cluster_name");
                    String cluster_type = jsonObject.getString("cluster_type");
                    String Updateon = DateFactory.getInstance().formatDate("yyyy-MM-dd'T'HH:mm:ss", "dd-MMM-yyyy, hh:mm a", jsonObject.getString("Updateon"));
                    int total_dpr_works = jsonObject.getInt("total_dpr_works");
                    String total_dpr_works_report_link = jsonObject.getString("total_dpr_works_report_link");
                    int total_approved_works = jsonObject.getInt("total_approved_works");
                    String total_approved_works_report_link = jsonObject.getString("total_approved_works_report_link");
                    int total_ongoing_work = jsonObject.getInt("total_ongoing_work");
                    String total_ongoing_works_report_link = jsonObject.getString("total_ongoing_works_report_link");
                    int total_completed_works = jsonObject.getInt("total_completed_works");
                    String total_completed_works_report_link = jsonObject.getString("total_completed_works_report_link");
                    int total_geotagged_works = jsonObject.getInt("total_geotagged_works");
                    String total_geotagged_works_report_link = jsonObject.getString("total_geotagged_works_report_link");
                }
            }


            // This inner try makes a missing or malformed 14FinanceCommission array non-fatal. The
            // exception is printed and GPDP parsing still runs.
            try {

                //14th FinanceCommission
                JSONArray FinanceCommissionObj = jsonResultObj.getJSONArray("14FinanceCommission");
                if (FinanceCommissionObj.length() > 0) {
                    for (int i = 0; i < FinanceCommissionObj.length(); i++) {

                        JSONObject jsonObject = FinanceCommissionObj.getJSONObject(i);
                        String LGD_State_Code = jsonObject.getString("LGD_State_Code");
                        String LGD_District_Code = jsonObject.getString("LGD_District_Code");
                        String LGD_Block_Code = jsonObject.getString("LGD_Block_Code");
                        String LGD_GP_Code = jsonObject.getString("LGD_GP_Code");
                        String FinYear = jsonObject.getString("FinYear");
                        String FundAllocStateFY = jsonObject.getString("FundAllocStateFY");
                        String FundAllocGPFY = jsonObject.getString("FundAllocGPFY");
                        String TotalWorksCountFY = jsonObject.getString("TotalWorksCountFY");
                        String OngoingWorksCountFY = jsonObject.getString("OngoingWorksCountFY");
                        String CompletedWorksCountFY = jsonObject.getString("CompletedWorksCountFY");
                        String TotalWorksFundFY = jsonObject.getString("TotalWorksFundFY");
                        String OngoingWorksFundFY = jsonObject.getString("OngoingWorksFundFY");
                        String CompletedWorksFundFY = jsonObject.getString("CompletedWorksFundFY");
                        String ReportLinkTotalNoWorksFFCFY = jsonObject.getString("ReportLinkTotalNoWorksFFCFY");
                        String ReportLinkTotalNoOngoingWorksFFCFY = jsonObject.getString("ReportLinkTotalNoOngoingWorksFFCFY");
                        String ReportLinkTotalNoCompletedWorksFFCFY = jsonObject.getString("ReportLinkTotalNoCompletedWorksFFCFY");
                        String UpdateOn = DateFactory.getInstance().formatDate("yyyy-MM-dd'T'HH:mm:ss", "dd-MMM-yyyy, hh:mm a", jsonObject.getString("UpdateOn"));

                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Same isolation as above: a GPDP failure is printed, and the Mission Antyodaya arrays
            // are still read.
            try {
                //GPDP Statistics
                JSONArray GPDPStatisticsObj = jsonResultObj.getJSONArray("GPDP_Statistics");
                if (GPDPStatisticsObj.length() > 0) {
                    for (int i = 0; i < GPDPStatisticsObj.length(); i++) {

                        JSONObject jsonObject = GPDPStatisticsObj.getJSONObject(i);
                        String LGD_State_Code = jsonObject.getString("LGD_State_Code");
                        String LGD_District_Code = jsonObject.getString("LGD_District_Code");
                        String LGD_Block_Code = jsonObject.getString("LGD_Block_Code");
                        String LGD_GP_Code = jsonObject.getString("LGD_GP_Code");
                        String TotalGPDPCostFY = jsonObject.getString("TotalGPDPCostFY");
                        String TotalWorksGPDPFY = jsonObject.getString("TotalWorksGPDPFY");
                        String NoOfSectorsFY = jsonObject.getString("NoOfSectorsFY");
                        String NoOfSchemesFY = jsonObject.getString("NoOfSchemesFY");
                        String ReportLinkTotalWorksGPDPFY = jsonObject.getString("ReportLinkTotalWorksGPDPFY");
                        String ReportLinkNoOfSectorsFundAllocatedFY = jsonObject.getString("ReportLinkNoOfSectorsFundAllocatedFY");
                        String ReportLinkNoOfSchemesFundAllocatedFY = jsonObject.getString("ReportLinkNoOfSchemesFundAllocatedFY");
                        String UpdateOn = DateFactory.getInstance().formatDate("yyyy-MM-dd'T'HH:mm:ss", "dd-MMM-yyyy, hh:mm a", jsonObject.getString("UpdateOn"));

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            //MissionAntyodaya_TotalGPUploaded
            JSONArray TotalGPUploadedObj = jsonResultObj.getJSONArray("MissionAntyodaya_TotalGPUploaded");
            // This array has no inner try, so a missing key here ends the bind through the outer
            // catch.
            if (TotalGPUploadedObj.length() > 0) {
                for (int i = 0; i < TotalGPUploadedObj.length(); i++) {

                    JSONObject jsonObject = TotalGPUploadedObj.getJSONObject(i);
                    String TotalGPUploaded = jsonObject.getString("TotalGPUploaded");

                }
            }

            //Mission Antyodaya Statistics
            JSONArray MissionAntyodayaObj = jsonResultObj.getJSONArray("MissionAntyodaya_Statistics");
            // This is the last section. Its failure only reaches the outer catch, and everything
            // written earlier stays.
            if (MissionAntyodayaObj.length() > 0) {
                for (int i = 0; i < MissionAntyodayaObj.length(); i++) {

                    JSONObject jsonObject = MissionAntyodayaObj.getJSONObject(i);
                    String SectorName = jsonObject.getString("SectorName");
                    String GPScore = jsonObject.getString("GPScore");
                    String MaxScore = jsonObject.getString("MaxScore");
                    String UpdateOn = DateFactory.getInstance().formatDate("yyyy-MM-dd'T'HH:mm:ss", "dd-MMM-yyyy, hh:mm a", jsonObject.getString("UpdateOn"));

                }
            }


        } catch (Exception e) {
            // The error is only logged. Preference values and list entries set before the failure
            // remain, so a partial reply leaves the earlier sections updated.
            e.printStackTrace();
        }
    }
}
