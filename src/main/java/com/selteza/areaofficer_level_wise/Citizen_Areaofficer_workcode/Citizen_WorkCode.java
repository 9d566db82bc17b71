/*
 * Fragment that loads the work codes of the officer's panchayat from a remote service and lists
 * them. onCreateView inflates the layout, finds the RecyclerView and calls workCode. workCode
 * reads the panchayat and state codes from preferences, shows a blocking progress dialog and posts
 * the request asynchronously through WebServiceCall3. Every callback branch dismisses the dialog
 * first, then either fills arr and attaches a WorkCodeListAdapter or shows a warning dialog.
 */
package com.selteza.areaofficer_level_wise.Citizen_Areaofficer_workcode;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.cloudist.acplibrary.ACProgressConstant;
import cc.cloudist.acplibrary.ACProgressFlower;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.selteza.areaofficer_level_wise.AreaOfficer;
import com.selteza.areaofficer_level_wise.R;
import com.selteza.areaofficer_level_wise.util.WebServiceCall3;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Citizen_WorkCode extends Fragment{
    View view;
    RecyclerView listView;
    /**
     * Rows parsed from responses are appended here, and the list lasts as long as this fragment
     * instance.
     */
    private ArrayList<WorkCodeModel> arr = new ArrayList<WorkCodeModel>();
    private WorkCodeListAdapter adapter;
    String gpcode,stcode;

    public Citizen_WorkCode() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_citizen__work_code, container, false);
        listView = view.findViewById(R.id.listView);
        // The list view must be found before workCode runs, because the success callback sets its
        // layout manager and adapter.
        workCode();
        return view;
    }

    public void workCode()
    {
        gpcode = AreaOfficer.getPreferenceManager().getGP_Code();
        stcode=AreaOfficer.getPreferenceManager().getStateCode();
        String service_url = "https://reports.example/stateservices/AreaOfficerService.svc/GetData";
        ACProgressFlower dialog = new ACProgressFlower.Builder(getContext())
                .direction(ACProgressConstant.DIRECT_CLOCKWISE)
                .themeColor(Color.WHITE)
                .text(getString(R.string.loading))
                .fadeColor(Color.DKGRAY).build();
        // The dialog can't be cancelled, so the screen stays blocked until one of the callbacks
        // dismisses it.
        dialog.show();
        dialog.setCancelable(false);

        JSONObject G_object = new JSONObject();

        try {
            G_object.put("panchayat_code", gpcode);
            G_object.put("lgd_st_code", stcode);
        } catch (Exception e) {
            e.printStackTrace();
        }


        WebServiceCall3.WebServiceCallBackHandler callbackhandler = new WebServiceCall3.WebServiceCallBackHandler() {
            @Override
            public void onServiceCallSucceed(String serviceName, String responseInfo) {
                dialog.dismiss();

                // Expects a JSON object with a "Data" array whose items carry "Work_Code" and
                // "Work_Name". A missing key throws and ends parsing; the rows added before it
                // stay in arr, but no adapter is set.
                try {
                    JSONObject initObject = new JSONObject(responseInfo);
                    JSONArray array = initObject.getJSONArray("Data");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jb = array.getJSONObject(i);
                        WorkCodeModel workCodeModel= new WorkCodeModel();
                        workCodeModel.setWorkCode_Citizen(jb.getString("Work_Code"));
                        workCodeModel.setWorkName_Citizen(jb.getString("Work_Name"));
                        arr.add(workCodeModel);
                    }
                    // The layout manager, fall-down animation and adapter are set only after all
                    // rows are parsed, so the adapter starts with the full list.
                    LinearLayoutManager mm = new LinearLayoutManager(getContext());
                    mm.setOrientation(RecyclerView.VERTICAL);
                    listView.setLayoutManager(mm);
                    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.item_animation_fall_down);
                    listView.startAnimation(animation);
                    adapter = new WorkCodeListAdapter(getContext(), arr);
                    listView.setAdapter(adapter);


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onServiceStatusFailed(String serviceName, String message) {
                // The failure message is expected to be JSON with a "message" field; if it is not,
                // the warning shows empty text.
                dialog.dismiss();
                String msg = "";
                try {
                    JSONObject JO = new JSONObject(message);
                    msg = JO.getString("message");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SweetAlertDialog sDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE);
                sDialog.setTitleText(getString(R.string.error));
                sDialog.setCancelable(false);
                sDialog.setContentText(msg);
                sDialog.setConfirmText(getString(R.string.ok));
                sDialog.setConfirmClickListener(SweetAlertDialog::dismissWithAnimation)
                        .show();
            }

            @Override
            public void onServiceCallFailed(String serviceName, Exception ex) {
                dialog.dismiss();
                SweetAlertDialog sDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE);
                sDialog.setTitleText(getString(R.string.error));
                sDialog.setCancelable(false);
                sDialog.setContentText(getString(R.string.unable_process));
                sDialog.setConfirmText(getString(R.string.ok));
                sDialog.setConfirmClickListener(SweetAlertDialog::dismissWithAnimation)
                        .show();
            }
        };

        // Sends the panchayat and state codes; the callback handler above receives the outcome.
        WebServiceCall3.getWebServiceCallInstance(service_url).
                post2(gpcode,stcode, getContext()).
                executeAsync(callbackhandler, "panchayat");
    }

}
