/*
 * Fetches the scheme dashboard for the signed-in officer's panchayat and shows its road works as a
 * vertical list. onCreateView applies the saved language, inflates the layout and calls functlist.
 * functlist posts a request built from stored region codes and then waits for one of three
 * callbacks. On success it parses the scheme details and eligibility arrays, then hands the same
 * result object to SchemeStatisticsDataBind. That method writes several scheme counters into the
 * shared preference manager and fills arr with one record per road, which the adapter then shows.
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
import com.selteza.areaofficer_level_wise.GramSamvaad.PmgsyListAdapter;
import com.selteza.areaofficer_level_wise.GramSamvaad.SchemsMasterData;
import com.selteza.areaofficer_level_wise.Pmayg.BeneficiaryNew;
import com.selteza.areaofficer_level_wise.R;
import com.selteza.areaofficer_level_wise.util.CommonMethods;
import com.selteza.areaofficer_level_wise.util.Constants;
import com.selteza.areaofficer_level_wise.util.WebServiceCall_GramSamvaad;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The road list in arr belongs to the fragment instance, not to the view, so it outlives a view
 * rebuild. The network reply can arrive after the user has left the screen, which is why the
 * callbacks check isAdded before they build dialogs.
 */
public class PMGSY extends Fragment implements Constants {

    /**
     * Filled only by SchemeStatisticsDataBind and handed to PmgsyListAdapter by reference. It is
     * cleared before each refill, so a second reply replaces the list rather than appending to it.
     */
    private ArrayList<BeneficiaryNew> arr = new ArrayList<>();
    View view;
    ImageView imageViewBack;
    RecyclerView recyClerView;
    /**
     * Replaced by a new adapter each time a non-empty road array arrives; it is never reused
     * across replies.
     */
    private PmgsyListAdapter adapter;

    String url1 = "";
    String url2 = "";
    String url3 = "";
    String url4 = "";
    String url5 = "";
    String SchemeCode = "Deendayal Antyodaya Yojana- National Rural Livelihoods Mission";


    /**
     * Runs again every time the view is rebuilt, so each rebuild starts a fresh network fetch
     * through functlist.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // TextUtils.equals accepts null, so a missing stored locale does not throw. Only the exact
        // value "en" selects English; anything else, including null or an empty string, falls
        // through to Hindi.
        if (TextUtils.equals(AreaOfficer.getPreferenceManager().getLocale(), "en")) {
            CommonMethods.setLocale("en", getResources());
        } else {
            CommonMethods.setLocale("hi", getResources());
        }

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_p_m_g_s_y, container, false);

        // This must be assigned before functlist runs, because SchemeStatisticsDataBind later sets
        // the layout manager and adapter on this field.
        recyClerView = view.findViewById(R.id.recyClerView);


        // Returns at once after queuing the request. The list is filled later, from the callback.
        functlist();


        return view;
    }

    /**
     * Shows a blocking spinner, builds the request body and starts the asynchronous post. Every
     * callback dismisses the spinner before doing anything else. Errors thrown while building or
     * sending the request are caught below and shown with the exception text.
     */
    private void functlist() {
        final ACProgressFlower dialog = new ACProgressFlower.Builder(getContext())
                .direction(ACProgressConstant.DIRECT_CLOCKWISE)
                .themeColor(Color.WHITE)
                .text(getContext().getString(R.string.loading))
                .fadeColor(Color.DKGRAY).build();
        // The dialog is shown first and then made non-cancelable, so the user cannot back out
        // while the request is in flight. Only a callback closes it.
        dialog.show();
        dialog.setCancelable(false);
        // Covers only the work done on this call: putting keys into the request and queuing the
        // post. The callbacks run later and have their own try blocks.
        try {

            JSONObject request_root = new JSONObject();

            // Each region code comes from the shared preference manager, so the request always
            // reflects whatever state, district, block and panchayat were last stored.
            request_root.put("statecode", AreaOfficer.getPreferenceManager().getStateCode());
            request_root.put("districtcode", AreaOfficer.getPreferenceManager().getDistrictCode());
            request_root.put("blockcode", AreaOfficer.getPreferenceManager().getBlockCode());
            request_root.put("gpcode", AreaOfficer.getPreferenceManager().getPanchayatCode());
            // The language field is always "en" here, whatever locale onCreateView applied to the
            // UI.
            request_root.put("Language", "en");
            request_root.put("imei", AreaOfficer.getPreferenceManager().getImei());
            request_root.put("mobile", AreaOfficer.getPreferenceManager().getmobile());

            // The request object and the context are passed together. The handler below receives
            // exactly one of three outcomes: success, a status failure from the service, or a
            // failed call.
            WebServiceCall_GramSamvaad.getWebServiceCallInstance("https://203.0.113.10/mviratnew/Schemes")
                    .post(request_root, getContext())
                    .executeAsync(new WebServiceCall_GramSamvaad.WebServiceCallBackHandler() {
                        // Any exception thrown in this body falls to the catch below, which shows
                        // a generic error. The only exceptions are those raised and caught inside
                        // SchemeStatisticsDataBind.
                        @Override
                        public void onServiceCallSucceed(String serviceName, String objJSONResponse) {
                            // The spinner is dismissed first so that it closes on both the parse
                            // path and the error path of this callback.
                            dialog.dismiss();
                            try {
                                // If the reply is not JSON, or has no "result" object, this
                                // throws. Control then jumps to the catch, and nothing further is
                                // parsed or shown.
                                JSONObject jsonObject = new JSONObject(objJSONResponse);
                                JSONObject resultJsonObject = jsonObject.getJSONObject("result");
                                // Logs the whole reply at error level under a fixed tag, before
                                // any field is read. The raw reply is therefore visible even when
                                // parsing fails later.
                                Log.e("DASHBOARD_DATA", jsonObject.toString());


                                // This key is required. If it is missing, the array throws, and
                                // the eligibility and statistics steps are skipped.
                                JSONArray SchemesDetails = resultJsonObject.getJSONArray("SchemesDetails");
                                // An empty array skips the loop and goes straight on to
                                // eligibility.
                                if (SchemesDetails.length() > 0) {

                                    for (int i = 0; i < SchemesDetails.length(); i++) {
                                        JSONObject schemesObject = SchemesDetails.getJSONObject(i);

                                        // getInt throws when the key is absent or the value is not
                                        // numeric. A single bad entry therefore aborts the whole
                                        // reply, not just that scheme.
                                        int Scheme_id = schemesObject.getInt("Scheme_id");
                                        int Scheme_Code = schemesObject.getInt("Scheme_Code");
                                        // The language value is read from the "Scheme_type" key.
                                        String Scheme_Language = schemesObject.getString("Scheme_type");


                                        String Scheme_imageURL = "";
                                        // Android's JSONObject.getString turns a JSON null into
                                        // the text "null". So both a JSON null and a literal
                                        // "null" string become an empty string here. The check
                                        // further down then turns that empty string into "Not
                                        // Available".
                                        if (schemesObject.getString("Scheme_imageURL").equalsIgnoreCase("null")) {
                                            Scheme_imageURL = "";
                                        } else {
                                            Scheme_imageURL = schemesObject.getString("Scheme_imageURL");
                                        }


                                        String Scheme_name = schemesObject.getString("Scheme_name");
                                        int Scheme_Total_count = schemesObject.getInt("Scheme_Total_count");
                                        String Scheme_Short_Name = schemesObject.getString("Scheme_Short_Name");
                                        String Scheme_description = schemesObject.getString("Scheme_description");

                                        String Scheme_task_Details = "";
                                        if (schemesObject.getString("Scheme_task_Details").equalsIgnoreCase("null")) {
                                            Scheme_task_Details = "";
                                        } else {
                                            Scheme_task_Details = schemesObject.getString("Scheme_task_Details");
                                        }

                                        // Reformats a timestamp shaped like
                                        // year-month-dayThour:minute:second into a day, short
                                        // month name, year and 12-hour time with AM/PM. Whatever
                                        // DateFactory returns is then passed to the
                                        // null/empty/"null" check below.
                                        String Scheme_LastUpdateOn = DateFactory.getInstance().formatDate("yyyy-MM-dd'T'HH:mm:ss", "dd-MMM-yyyy, hh:mm a", schemesObject.getString("Scheme_LastUpdateOn"));

                                        // Uses the same input shape as the update time but
                                        // produces a compact yearmonthday string of eight digits
                                        // with no separators.
                                        String Scheme_LastSyncDate = DateFactory.getInstance().formatDate("yyyy-MM-dd'T'HH:mm:ss", "yyyyMMdd", schemesObject.getString("SyncDate"));

                                        int Display_order = schemesObject.getInt("Display_order");


                                        // Each setter below receives either the cleaned value or
                                        // the fixed text "Not Available", so no field of the
                                        // record is left null or empty.
                                        SchemsMasterData schemsMasterData = new SchemsMasterData();
                                        schemsMasterData.setScheme_id(Scheme_id);
                                        schemsMasterData.setScheme_Code(Scheme_Code);

                                        // Every string field follows the same rule: null, empty,
                                        // or "null" in any letter case maps to "Not Available".
                                        // Anything else is stored as it is.
                                        if (Scheme_Language != null && !Scheme_Language.isEmpty() &&
                                                !Scheme_Language.equalsIgnoreCase("null")) {
                                            schemsMasterData.setScheme_Language(Scheme_Language);
                                        } else {
                                            schemsMasterData.setScheme_Language("Not Available");
                                        }


                                        // Worked case: the server sends "Scheme_imageURL": null.
                                        // getString yields "null", which becomes "" above, and
                                        // that fails isEmpty here, so the stored URL is "Not
                                        // Available".
                                        if (Scheme_imageURL != null && !Scheme_imageURL.isEmpty() &&
                                                !Scheme_imageURL.equalsIgnoreCase("null")) {
                                            schemsMasterData.setScheme_imageURL(Scheme_imageURL);
                                        } else {
                                            schemsMasterData.setScheme_imageURL("Not Available");
                                        }

                                        if (Scheme_name != null && !Scheme_name.isEmpty() &&
                                                !Scheme_name.equalsIgnoreCase("null")) {
                                            schemsMasterData.setScheme_name(Scheme_name);
                                        } else {
                                            schemsMasterData.setScheme_name("Not Available");
                                        }

                                        // The count passed getInt, so it is always a number. It is
                                        // stored as its decimal text, for example 12 becomes "12",
                                        // and it needs no fallback.
                                        schemsMasterData.setScheme_Total_count(String.valueOf(Scheme_Total_count));

                                        if (Scheme_Short_Name != null && !Scheme_Short_Name.isEmpty() &&
                                                !Scheme_Short_Name.equalsIgnoreCase("null")) {
                                            schemsMasterData.setScheme_Short_Name(Scheme_Short_Name);
                                        } else {
                                            schemsMasterData.setScheme_Short_Name("Not Available");
                                        }


                                        if (Scheme_description != null && !Scheme_description.isEmpty() &&
                                                !Scheme_description.equalsIgnoreCase("null")) {
                                            schemsMasterData.setScheme_description(Scheme_description);
                                        } else {
                                            schemsMasterData.setScheme_description("Not Available");
                                        }

                                        if (Scheme_task_Details != null && !Scheme_task_Details.isEmpty() &&
                                                !Scheme_task_Details.equalsIgnoreCase("null")) {
                                            schemsMasterData.setScheme_task_Details(Scheme_task_Details);
                                        } else {
                                            schemsMasterData.setScheme_task_Details("Not Available");
                                        }


                                        // The fallback covers whatever DateFactory returned. A
                                        // null or empty result is stored as "Not Available"
                                        // instead of raising an error.
                                        if (Scheme_LastUpdateOn != null && !Scheme_LastUpdateOn.isEmpty() &&
                                                !Scheme_LastUpdateOn.equalsIgnoreCase("null")) {
                                            schemsMasterData.setScheme_LastUpdateOn(Scheme_LastUpdateOn);
                                        } else {
                                            schemsMasterData.setScheme_LastUpdateOn("Not Available");
                                        }


                                        if (Scheme_LastSyncDate != null && !Scheme_LastSyncDate.isEmpty() &&
                                                !Scheme_LastSyncDate.equalsIgnoreCase("null")) {
                                            schemsMasterData.setScheme_LastSyncDate(Scheme_LastSyncDate);
                                        } else {
                                            schemsMasterData.setScheme_LastSyncDate("Not Available");
                                        }
                                        // The display order has already passed getInt, so it is
                                        // stored without the string fallback the other fields use.
                                        schemsMasterData.setScheme_DisplayOrder(Display_order);


                                    }
                                }


                                // Also required. If this key is missing, it throws to the catch
                                // below and the statistics are never bound, even when scheme
                                // details parsed without error.
                                JSONArray Eligibility = resultJsonObject.getJSONArray("Eligibility");
                                if (Eligibility.length() > 0) {

                                    for (int i = 0; i < Eligibility.length(); i++) {
                                        JSONObject eligibitiyObject = Eligibility.getJSONObject(i);

                                        // Each listed key must be present; getString and getInt
                                        // throw on a missing key and end the whole success path.
                                        int Scheme_Code = eligibitiyObject.getInt("Scheme_Code");
                                        int id = eligibitiyObject.getInt("id");
                                        String language_type = eligibitiyObject.getString("language_type");
                                        String description_text = eligibitiyObject.getString("description_text");

                                        String header = "";
                                        // Same null handling as the scheme fields: a JSON null or
                                        // the text "null" becomes an empty header.
                                        if (eligibitiyObject.getString("header").equalsIgnoreCase("null")) {
                                            header = "";
                                        } else {
                                            header = eligibitiyObject.getString("header");
                                        }

                                    }
                                }

                                // Runs only after both arrays above have parsed without error.
                                // Exceptions inside it are caught in that method, so they never
                                // reach the dialog below.
                                SchemeStatisticsDataBind(resultJsonObject);

                            } catch (Exception e) {
                                // Catches any JSON or parsing failure from this callback after the
                                // spinner is already gone.
                                e.printStackTrace();
                                // getString and the dialog both need an attached fragment. When it
                                // is detached, the error is only printed.
                                if (!isAdded()) return;
                                new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                                        .setTitleText(getString(R.string.error))
                                        .setContentText(getString(R.string.error_message))
                                        .setConfirmText(getString(R.string.ok))
                                        .show();
                            }
                        }

                        // Called when the service answers but reports a failing status. The
                        // spinner is closed either way.
                        @Override
                        public void onServiceStatusFailed(String serviceName, String objJSONResponse) {
                            dialog.dismiss();

                            try {
                                // Reading "message" has its own try, so a reply without that key,
                                // or one that is not JSON, is only logged. The dialog is still
                                // shown.
                                JSONObject jsonObject = new JSONObject(objJSONResponse);
                                String message = jsonObject.getString("message");

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // the user may have left the fragment before the reply landed
                            if (!isAdded()) return;
                            // The text is fixed, so the dialog reads the same whatever the reply
                            // contained. The confirm listener closes it with an animation.
                            new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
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

                        // Called when the request itself could not complete. A generic message is
                        // shown, and only while the fragment is still attached.
                        @Override
                        public void onServiceCallFailed(String serviceName, Exception e) {
                            dialog.dismiss();
                            if (!isAdded()) return;
                            // The exception passed in is not shown; the user sees only the string
                            // resource.
                            new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText(getString(R.string.error))
                                    .setContentText(getString(R.string.unable_process))
                                    .setConfirmText(getString(R.string.ok))
                                    .show();
                        }
                    }, "panchayat");

        } catch (Exception e) {


            // Reached only from the synchronous part of functlist, still inside onCreateView, so
            // the context is available here. The exception's own text is shown to the user.
            new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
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


            // The stack trace is printed after the dialog is queued, so a logging problem cannot
            // stop the dialog from appearing.
            e.printStackTrace();

        }
    }


    // Stores the scheme statistics in the preferences and lists the PMGSY roads.
    private void SchemeStatisticsDataBind(JSONObject resultJsonObject) {
        // One try covers every section except the two with their own blocks. A missing array key
        // or bad value stops all later sections. For example, a reply without "MGNREGA_Statistics"
        // leaves the road list unfilled. Preference values written before the failure stay
        // written.
        try {

            // Each entry overwrites the same preference keys, so with several entries only the
            // values of the last one remain.
            JSONArray MGNREGA_Statistics = resultJsonObject.getJSONArray("MGNREGA_Statistics");

            if (MGNREGA_Statistics.length() > 0) {
                for (int i = 0; i < MGNREGA_Statistics.length(); i++) {
                    JSONObject jObject = MGNREGA_Statistics.getJSONObject(i);

                    String WorksCompleted = jObject.getString("WorksCompleted");
                    String WorksUnderProgress = jObject.getString("WorksUnderProgress");
                    String ActiveJobCards = jObject.getString("ActiveJobCards");
                    String MusterRollPaid = jObject.getString("MusterRollPaid");
                    String FinYear = jObject.getString("FinYear");
                    String WorksCompletedReport = jObject.getString("WorksCompletedReport");
                    String WorksUnderProgressReport = jObject.getString("WorksUnderProgressReport");
                    String ActiveJobCardsReport = jObject.getString("ActiveJobCardsReport");
                    String MusterRollPaidReport = jObject.getString("MusterRollPaidReport");
                    AreaOfficer.getPreferenceManager().setWorksCompleted(WorksCompleted);
                    AreaOfficer.getPreferenceManager().setWorksUnderProgress(WorksUnderProgress);
                    AreaOfficer.getPreferenceManager().setActiveJobCards(ActiveJobCards);
                    AreaOfficer.getPreferenceManager().setMusterRollPaid(MusterRollPaid);
                    AreaOfficer.getPreferenceManager().setWorksCompletedReport(WorksCompletedReport);
                    AreaOfficer.getPreferenceManager().setMusterRollPaidReport(MusterRollPaidReport);
                    AreaOfficer.getPreferenceManager().setActiveJobCardsReport(ActiveJobCardsReport);
                    AreaOfficer.getPreferenceManager().setWorksUnderProgressReport(WorksUnderProgressReport);
                    // The financial year is stored along with the counters, so they can be read
                    // together later.
                    AreaOfficer.getPreferenceManager().setFineyear(FinYear);

                }
            }


            // Only entries whose "Scheme_code" equals 2 are stored; others are read for that code
            // and skipped. If several match, the last one wins. getInt throws on a missing or
            // non-numeric code.
            JSONArray PMAYG_Statistics = resultJsonObject.getJSONArray("PMAYG_Statistics");

            if (PMAYG_Statistics.length() > 0) {
                for (int i = 0; i < PMAYG_Statistics.length(); i++) {
                    JSONObject jObject = PMAYG_Statistics.getJSONObject(i);

                    int Scheme_code = jObject.getInt("Scheme_code");
                    if (Scheme_code == 2) {
                        String Eligible_Beneficiaries_in_that_GP = jObject.getString("Eligible_Beneficiaries_in_that_GP");
                        String Houses_Sanctioned = jObject.getString("Houses_Sanctioned");
                        String fst_Installment_granted = jObject.getString("fst_Installment_granted");
                        String sndInstallment_granted = jObject.getString("sndInstallment_granted");
                        String third_or_more_Installments_granted = jObject.getString("third_or_more_Installments_granted");
                        String Houses_Completed = jObject.getString("Houses_Completed");


                        AreaOfficer.getPreferenceManager().setEligible_Beneficiaries_in_that_GP(Eligible_Beneficiaries_in_that_GP);
                        AreaOfficer.getPreferenceManager().setHouses_Sanctioned(Houses_Sanctioned);
                        AreaOfficer.getPreferenceManager().setFirst_Installment_granted(fst_Installment_granted);
                        AreaOfficer.getPreferenceManager().setSecond_Installment_granted(sndInstallment_granted);
                        AreaOfficer.getPreferenceManager().setThird_Installment_granted(third_or_more_Installments_granted);
                        AreaOfficer.getPreferenceManager().setHouses_Completed(Houses_Completed);


                    }
                }
            }

            // Like the blocks above, every entry writes the same five keys, so the last entry's
            // counts are the ones kept.
            JSONArray NRLM_Statistics = resultJsonObject.getJSONArray("NRLM_Statistics");

            if (NRLM_Statistics.length() > 0) {
                for (int i = 0; i < NRLM_Statistics.length(); i++) {
                    JSONObject jObject = NRLM_Statistics.getJSONObject(i);

                    String shg_count = jObject.getString("shg_count");
                    String mem_count = jObject.getString("mem_count");
                    String shg_hv_bank_acc = jObject.getString("shg_hv_bank_acc");
                    String total_rf = jObject.getString("total_rf");
                    String total_cif = jObject.getString("total_cif");


                    AreaOfficer.getPreferenceManager().setSHG_COUNT(shg_count);
                    AreaOfficer.getPreferenceManager().setMEM_COUNT(mem_count);
                    AreaOfficer.getPreferenceManager().setSHG_HV_BANKACC(shg_hv_bank_acc);
                    AreaOfficer.getPreferenceManager().setTOTAL_RF(total_rf);
                    AreaOfficer.getPreferenceManager().setTOTAL_CIF(total_cif);


                }
            }

            // Required key. If it is missing, the list is not cleared or rebuilt, and every
            // section after this one is skipped.
            JSONArray PMGSY_Statistics = resultJsonObject.getJSONArray("PMGSY_Statistics");
            // a view made again fetches again: the list holds this reply's roads only
            arr.clear();

            // With an empty array, arr stays cleared and no adapter is set. A fresh view therefore
            // shows no rows, and any earlier adapter is left in place.
            if (PMGSY_Statistics.length() > 0) {
                for (int i = 0; i < PMGSY_Statistics.length(); i++) {
                    // A new model is made for each element, so list rows never share a record.
                    BeneficiaryNew beneficiary_model = new BeneficiaryNew();


                    JSONObject jObject = PMGSY_Statistics.getJSONObject(i);

                    // Every road field is read as a string. Numeric values such as lengths and
                    // costs are kept as their JSON text, and a JSON null arrives as "null" with no
                    // fallback applied.
                    String Scheme_Code = jObject.getString("Scheme_Code");
                    String habname = jObject.getString("habname");

                    String roadCode = jObject.getString("roadCode");
                    String pmgsyScheme = jObject.getString("pmgsyScheme");
                    String connectivity = jObject.getString("connectivity");
                    String completionStage = jObject.getString("completionStage");

                    String stage = jObject.getString("stage");
                    String piu = jObject.getString("piu");
                    String sanctionYear = jObject.getString("sanctionYear");
                    String identification = jObject.getString("identification");
                    String sanctionLength = jObject.getString("sanctionLength");
                    String estimatedCost = jObject.getString("estimatedCost");
                    String actualCost = jObject.getString("actualCost");
                    // The keys here keep the server's capitalisation, for example "BTType" and
                    // "CCType", while the setters use their own casing.
                    String bttype = jObject.getString("BTType");
                    String ccType = jObject.getString("CCType");
                    String compLength = jObject.getString("completedLength");
                    String projectEndDate = jObject.getString("projectEndDate");


                    beneficiary_model.setScheme_Code_pmgsy(Scheme_Code);
                    beneficiary_model.sethabname(habname);
                    beneficiary_model.setroadCode(roadCode);
                    beneficiary_model.setpmgsyScheme(pmgsyScheme);
                    beneficiary_model.setconnectivity(connectivity);
                    beneficiary_model.setcompletionStage(completionStage);

                    beneficiary_model.setstage(stage);
                    beneficiary_model.setpiu(piu);
                    beneficiary_model.setsanctionYear(sanctionYear);
                    beneficiary_model.setidentification(identification);
                    beneficiary_model.setsanctionLength(sanctionLength);
                    beneficiary_model.setestimatedCost(estimatedCost);
                    beneficiary_model.setactualCost(actualCost);
                    beneficiary_model.setBTType(bttype);
                    beneficiary_model.setCCType(ccType);
                    beneficiary_model.setcompletedLength(compLength);
                    beneficiary_model.setprojectEndDate(projectEndDate);


                    // Rows are added in the order the server sends them; nothing here sorts them.
                    arr.add(beneficiary_model);

                }
                // A new vertical LinearLayoutManager is attached each time the list is rebuilt.
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                recyClerView.setLayoutManager(layoutManager);
                // The adapter gets arr itself, so it sees the same list this method cleared and
                // filled.
                adapter = new PmgsyListAdapter(getContext(), arr);
                recyClerView.setAdapter(adapter);
            }


            // Counts and report links are stored as plain strings. Each entry overwrites the
            // previous one, so the last entry's values remain.
            JSONArray NSAP_Statistics = resultJsonObject.getJSONArray("NSAP_Statistics");

            if (NSAP_Statistics.length() > 0) {
                for (int i = 0; i < NSAP_Statistics.length(); i++) {
                    JSONObject jObject = NSAP_Statistics.getJSONObject(i);

                    String countIGNOAPS = jObject.getString("countIGNOAPS");
                    String countIGNDPS = jObject.getString("countIGNDPS");
                    String countIGNWPS = jObject.getString("countIGNWPS");
                    String url_IGNDPS = jObject.getString("url_IGNDPS");
                    String url_IGNOAPS = jObject.getString("url_IGNOAPS");
                    String url_IGNWPS = jObject.getString("url_IGNWPS");

                    AreaOfficer.getPreferenceManager().setCOUNTIGNOAPS(countIGNOAPS);
                    AreaOfficer.getPreferenceManager().setCOUNTIGNDPS(countIGNDPS);
                    AreaOfficer.getPreferenceManager().setCOUNTIGNWPS(countIGNWPS);
                    AreaOfficer.getPreferenceManager().setURLIGNOAPS(url_IGNOAPS);
                    AreaOfficer.getPreferenceManager().setURLIGNDPS(url_IGNDPS);
                    AreaOfficer.getPreferenceManager().setURLIGNWPS(url_IGNWPS);

                }


            }

            // Each field is read and the update time is reformatted. A missing key throws, which
            // ends this method through the outer catch and skips every later section.
            JSONArray DDUGKY_Statistics = resultJsonObject.getJSONArray("DDUGKY_Statistics");

            if (DDUGKY_Statistics.length() > 0) {
                for (int i = 0; i < DDUGKY_Statistics.length(); i++) {
                    JSONObject jObject = DDUGKY_Statistics.getJSONObject(i);

                    String district_name = jObject.getString("district_name");
                    String state_name = jObject.getString("state_name");
                    String Updateon = DateFactory.getInstance().formatDate("yyyy-MM-dd'T'HH:mm:ss", "dd-MMM-yyyy, hh:mm a",
                            jObject.getString("Updateon"));


                }
            }

            // The total fields go through getInt, so any non-numeric or missing total here stops
            // every later section.
            JSONArray RURBAN_Statistics = resultJsonObject.getJSONArray("RURBAN_Statistics");

            if (RURBAN_Statistics.length() > 0) {
                for (int i = 0; i < RURBAN_Statistics.length(); i++) {
                    JSONObject jObject = RURBAN_Statistics.getJSONObject(i);

                    int Rurban_id = jObject.getInt("Rurban_id");
                    String cluster_name = jObject.getString("cluster_name");
                    String cluster_type = jObject.getString("cluster_type");
                    String Updateon = DateFactory.getInstance().formatDate("yyyy-MM-dd'T'HH:mm:ss", "dd-MMM-yyyy, hh:mm a",
                            jObject.getString("Updateon"));
                    int total_dpr_works = jObject.getInt("total_dpr_works");
                    String total_dpr_works_report_link = jObject.getString("total_dpr_works_report_link");
                    int total_approved_works = jObject.getInt("total_approved_works");
                    String total_approved_works_report_link = jObject.getString("total_approved_works_report_link");
                    int total_ongoing_work = jObject.getInt("total_ongoing_work");
                    String total_ongoing_works_report_link = jObject.getString("total_ongoing_works_report_link");
                    int total_completed_works = jObject.getInt("total_completed_works");
                    String total_completed_works_report_link = jObject.getString("total_completed_works_report_link");
                    int total_geotagged_works = jObject.getInt("total_geotagged_works");
                    String total_geotagged_works_report_link = jObject.getString("total_geotagged_works_report_link");


                }
            }


            // This section has its own try, so a missing or malformed array only logs a trace and
            // parsing continues with GPDP. The variable name starts with an underscore because a
            // Java identifier cannot begin with the digit that starts the key.
            try {
                JSONArray _14FinanceCommission = resultJsonObject.getJSONArray("14FinanceCommission");

                if (_14FinanceCommission.length() > 0) {
                    for (int i = 0; i < _14FinanceCommission.length(); i++) {
                        JSONObject jObject = _14FinanceCommission.getJSONObject(i);

                        String LGD_State_Code = jObject.getString("LGD_State_Code");
                        String LGD_District_Code = jObject.getString("LGD_District_Code");
                        String LGD_Block_Code = jObject.getString("LGD_Block_Code");
                        String LGD_GP_Code = jObject.getString("LGD_GP_Code");
                        String FinYear = jObject.getString("FinYear");
                        String FundAllocStateFY = jObject.getString("FundAllocStateFY");
                        String FundAllocGPFY = jObject.getString("FundAllocGPFY");
                        String TotalWorksCountFY = jObject.getString("TotalWorksCountFY");
                        String OngoingWorksCountFY = jObject.getString("OngoingWorksCountFY");
                        String CompletedWorksCountFY = jObject.getString("CompletedWorksCountFY");
                        String TotalWorksFundFY = jObject.getString("TotalWorksFundFY");
                        String OngoingWorksFundFY = jObject.getString("OngoingWorksFundFY");
                        String CompletedWorksFundFY = jObject.getString("CompletedWorksFundFY");
                        String ReportLinkTotalNoWorksFFCFY = jObject.getString("ReportLinkTotalNoWorksFFCFY");
                        String ReportLinkTotalNoOngoingWorksFFCFY = jObject.getString("ReportLinkTotalNoOngoingWorksFFCFY");
                        String ReportLinkTotalNoCompletedWorksFFCFY = jObject.getString("ReportLinkTotalNoCompletedWorksFFCFY");
                        String UpdateOn = DateFactory.getInstance().formatDate("yyyy-MM-dd'T'HH:mm:ss", "dd-MMM-yyyy, hh:mm a",
                                jObject.getString("UpdateOn"));

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Also isolated in its own try, so a failure here does not prevent the Mission
            // Antyodaya sections below from running.
            try {
                JSONArray GPDP_Statistics = resultJsonObject.getJSONArray("GPDP_Statistics");

                if (GPDP_Statistics.length() > 0) {
                    for (int i = 0; i < GPDP_Statistics.length(); i++) {
                        JSONObject jObject = GPDP_Statistics.getJSONObject(i);

                        String LGD_State_Code = jObject.getString("LGD_State_Code");
                        String LGD_District_Code = jObject.getString("LGD_District_Code");
                        String LGD_Block_Code = jObject.getString("LGD_Block_Code");
                        String LGD_GP_Code = jObject.getString("LGD_GP_Code");
                        String TotalGPDPCostFY = jObject.getString("TotalGPDPCostFY");
                        String TotalWorksGPDPFY = jObject.getString("TotalWorksGPDPFY");
                        String NoOfSectorsFY = jObject.getString("NoOfSectorsFY");
                        String NoOfSchemesFY = jObject.getString("NoOfSchemesFY");
                        String ReportLinkTotalWorksGPDPFY = jObject.getString("ReportLinkTotalWorksGPDPFY");
                        String ReportLinkNoOfSectorsFundAllocatedFY = jObject.getString("ReportLinkNoOfSectorsFundAllocatedFY");
                        String ReportLinkNoOfSchemesFundAllocatedFY = jObject.getString("ReportLinkNoOfSchemesFundAllocatedFY");
                        String UpdateOn = DateFactory.getInstance().formatDate("yyyy-MM-dd'T'HH:mm:ss", "dd-MMM-yyyy, hh:mm a",
                                jObject.getString("UpdateOn"));


                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Back under the outer try. Unlike the two sections above, a missing key here ends the
            // method.
            JSONArray MissionAntyodaya_TotalGPUploaded = resultJsonObject.getJSONArray("MissionAntyodaya_TotalGPUploaded");

            if (MissionAntyodaya_TotalGPUploaded.length() > 0) {
                for (int i = 0; i < MissionAntyodaya_TotalGPUploaded.length(); i++) {
                    JSONObject jObject = MissionAntyodaya_TotalGPUploaded.getJSONObject(i);

                    String TotalGPUploaded = jObject.getString("TotalGPUploaded");


                }
            }

            // The last section. Each entry's score fields are read and its update time is
            // reformatted like the other timestamps.
            JSONArray MissionAntyodaya_Statistics = resultJsonObject.getJSONArray("MissionAntyodaya_Statistics");

            if (MissionAntyodaya_Statistics.length() > 0) {
                for (int i = 0; i < MissionAntyodaya_Statistics.length(); i++) {
                    JSONObject jObject = MissionAntyodaya_Statistics.getJSONObject(i);

                    String SectorName = jObject.getString("SectorName");
                    String GPScore = jObject.getString("GPScore");
                    String MaxScore = jObject.getString("MaxScore");
                    String UpdateOn = DateFactory.getInstance().formatDate("yyyy-MM-dd'T'HH:mm:ss", "dd-MMM-yyyy, hh:mm a",
                            jObject.getString("UpdateOn"));


                }
            }


        } catch (Exception e) {
            // Only logs. The caller has already dismissed the spinner, and no dialog is shown for
            // failures in this method.
            e.printStackTrace();
        }

    }

}
