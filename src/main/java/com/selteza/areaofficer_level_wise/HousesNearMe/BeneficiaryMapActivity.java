/*
 * Fetches the houses near the officer's stored location from a web service and shows them in a
 * two-tab map and list pager. onCreate applies the stored locale, fills the header from
 * preferences and then calls api(), which posts the location names and codes asynchronously. On
 * success the rows are turned into string maps and stored in the shared HouseNearMeObject from
 * AreaOfficer, and only then are the tabs, adapter and pager built, so the fragments find the list
 * already in place. Every failure path dismisses the spinner and shows a warning dialog, and back
 * navigation depends on the stored login type.
 */
package com.selteza.areaofficer_level_wise.HousesNearMe;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import cc.cloudist.acplibrary.ACProgressConstant;
import cc.cloudist.acplibrary.ACProgressFlower;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.tabs.TabLayout;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.selteza.areaofficer_level_wise.AreaOfficer;
import com.selteza.areaofficer_level_wise.Location_Details.DashboardActivity_LocationActivity;
import com.selteza.areaofficer_level_wise.R;
import com.selteza.areaofficer_level_wise.dashboard.DashboardActivity;
import com.selteza.areaofficer_level_wise.util.CommonMethods;
import com.selteza.areaofficer_level_wise.util.Constants;
import com.selteza.areaofficer_level_wise.util.WebServiceCall_Pmayg;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class BeneficiaryMapActivity extends AppCompatActivity implements Constants {

    TextView textViewLocation,textViewLocation1;
    ImageView backImageView;
    TextView headTextView;
    TabLayout tabLayout;
    ViewPager viewPager;
    KProgressHUD kProgressHUD;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is set before setContentView so the layout inflates with strings in the
        // chosen language; any stored value other than "en" selects Hindi.
        if(TextUtils.equals(AreaOfficer.getPreferenceManager().getLocale(), "en")){
            CommonMethods.setLocale("en", getResources());
        }else{
            CommonMethods.setLocale("hi" , getResources());
        }
        setContentView(R.layout.activity_beneficiary_map);

        String block_name = AreaOfficer.getPreferenceManager().getBlockName();
        String panchayat_name = AreaOfficer.getPreferenceManager().getPanchayatName();
        // Title-cases the names, e.g. "NORTH ZONE" becomes "North zone"; the block, panchayat and
        // user names must each be at least one character long, or substring throws and the screen
        // never opens.
        String block_name_check = block_name.substring(0, 1).toUpperCase() + block_name.substring(1).toLowerCase();
        String panchayat_name_check = panchayat_name.substring(0, 1).toUpperCase() + panchayat_name.substring(1).toLowerCase();
        String name = AreaOfficer.getPreferenceManager().getName();
        String nameFirstLetter = name.substring(0, 1).toUpperCase();
        String nameRest = name.substring(1).toLowerCase();

        // A panchayat name of "0" is blanked so the location line reads just "Block,"; the check
        // still matches after title-casing because "0" has no case.
        if (panchayat_name_check.equals("0")) {
            panchayat_name_check = "";
        }

        textViewLocation = findViewById(R.id.textViewLocation);
        backImageView = findViewById(R.id.imageViewBack);
        textViewLocation1 = findViewById(R.id.textViewLocation1);
        textViewLocation1.setText(block_name_check + "," + panchayat_name_check);
        textViewLocation.setText(name);

        // Until a fetch succeeds, back opens the location dashboard only for a citizen login and
        // otherwise just closes this screen; a successful fetch replaces this listener.
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AreaOfficer.getPreferenceManager().getLogintype().equals("Citizen Login")) {
                    Intent i = new Intent(BeneficiaryMapActivity.this, DashboardActivity_LocationActivity.class);
                    startActivity(i);
                    finish();
                }
                finish();
            }
        });
        // The fetch starts on every creation, so recreating the activity repeats the request.
        api();
    }

    /**
     * Shows a spinner the user cannot cancel, builds the request body and posts it; each of the
     * three callbacks dismisses the spinner first, so it never outlives the request.
     */
    public void api(){
        final ACProgressFlower dialog = new ACProgressFlower.Builder(this)
                .direction(ACProgressConstant.DIRECT_CLOCKWISE)
                .themeColor(Color.WHITE)
                .text(getString(R.string.loading))
                .fadeColor(Color.DKGRAY).build();
        dialog.show();
        dialog.setCancelable(false);


        // The body carries both the full name and the code of the state, district, block and
        // panchayat from preferences; if a put throws, the error is only logged and the request is
        // still sent with the fields added so far.
        JSONObject submitdata = new JSONObject();
        try {
            submitdata.put("districtFullName",AreaOfficer.getPreferenceManager().getDistrictName());
            submitdata.put("stateFullName",AreaOfficer.getPreferenceManager().getStateName());
            submitdata.put("blockFullName",AreaOfficer.getPreferenceManager().getBlockName());
            submitdata.put("panchayatFullName",AreaOfficer.getPreferenceManager().getPanchayatName());

            submitdata.put("districtCode",AreaOfficer.getPreferenceManager().getDistrictCode());
            submitdata.put("stateCode",AreaOfficer.getPreferenceManager().getStateCode());
            submitdata.put("blockCode",AreaOfficer.getPreferenceManager().getBlockCode());
            submitdata.put("panchayatCode",AreaOfficer.getPreferenceManager().getPanchayatCode());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // "Houses Near Me" is the service name handed back to the callbacks.
        WebServiceCall_Pmayg.getWebServiceCallInstance("https://awaassoft.nic.in/WebApi/api/SearchNearbyNewAreaOfficer").post(submitdata, getApplicationContext()).executeAsync(new WebServiceCall_Pmayg.WebServiceCallBackHandler() {

            @Override
            public void onServiceCallSucceed(String serviceName, String servicereturnMessage) {
                dialog.dismiss();
                try {
                    // The success body must contain "accessToken" and a "result" array; if either
                    // is missing, the exception lands in the catch below and its text is shown to
                    // the user.
                    JSONObject jsonObject = new JSONObject(servicereturnMessage);
                    String accessToken = jsonObject.getString("accessToken");
                        // The token is saved before the rows are parsed, so it is kept even when a
                        // later row fails.
                        AreaOfficer.getPreferenceManager().setAccessToken(accessToken);
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            HashMap<String, String> map = new HashMap<>();
                            // Response fields are renamed into the map keys the rest of the app
                            // reads, e.g. REG_NO becomes beneficiary_id_pmayg; every field is
                            // required, so one row lacking Latitude aborts the whole list.
                            map.put("beneficiary_id_pmayg",jsonObject1.getString("REG_NO"));
                            map.put("beneficiary_name_pmayg",jsonObject1.getString("BENEFICIARY_NAME"));
                            map.put("Longitude",jsonObject1.getString("Longitude"));
                            map.put("Latitude",jsonObject1.getString("Latitude"));
                            map.put("inspection_date",jsonObject1.getString("INSPECTION_DATE"));

                            arrayList.add(map);
                        }
                        // The list goes into the shared holder, and the same list is read back for
                        // the adapter below; the fragments themselves are created without
                        // arguments.
                        AreaOfficer.getHouseNearMeObject().setArrayList(arrayList);

                        tabLayout = findViewById(R.id.tab_layout);

                        viewPager = findViewById(R.id.pager);

                        backImageView = findViewById(R.id.imageViewBack);
                        // After a successful fetch, back always opens a dashboard: the location
                        // dashboard for a citizen login and DashboardActivity for every other
                        // login type.
                        backImageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (AreaOfficer.getPreferenceManager().getLogintype().equals("Citizen Login")) {
                                    Intent i = new Intent(BeneficiaryMapActivity.this, DashboardActivity_LocationActivity.class);
                                    startActivity(i);
                                    finish();
                                } else {
                                    Intent i = new Intent(BeneficiaryMapActivity.this, DashboardActivity.class);
                                    startActivity(i);
                                    finish();
                                }


                            }
                        });

                        headTextView = findViewById(R.id.textViewHead);

                        headTextView.setVisibility(View.VISIBLE);
                        headTextView.setText(getString(R.string.houses_near_me));
                        ArrayList<HashMap<String, String>> arrayList2 = AreaOfficer.getHouseNearMeObject().getArrayList();
                        TabLayout tabLayout = findViewById(R.id.tab_layout);
                        // Tabs are added as Map View then List View to match adapter positions 0
                        // and 1, and the resulting count of 2 becomes the page count.
                        tabLayout.addTab(tabLayout.newTab().setText("Map View"));
                        tabLayout.addTab(tabLayout.newTab().setText("List View"));
                        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

                        final ViewPager viewPager = findViewById(R.id.pager);

                        final BeneficiaryTabAdapter tabAdapter = new BeneficiaryTabAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), arrayList2);
                        viewPager.setAdapter(tabAdapter);
                        // The tabs and pages stay in step both ways: a swipe selects the matching
                        // tab through this listener, and a tab tap moves the pager through the
                        // listener below.
                        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

                        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                            @Override
                            public void onTabSelected(TabLayout.Tab tab) {
                                viewPager.setCurrentItem(tab.getPosition());
                            }

                            @Override
                            public void onTabUnselected(TabLayout.Tab tab) {
                            }

                            @Override
                            public void onTabReselected(TabLayout.Tab tab) {
                            }
                        });

                } catch (Exception e) {
                    // Any exception from parsing or building the tabs shows its raw text in a
                    // dialog the user cannot cancel, and the pager is left without an adapter.
                    SweetAlertDialog alert = new SweetAlertDialog(BeneficiaryMapActivity.this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(getString(R.string.error));
                    alert.setCancelable(false);
                    alert.setContentText(e.toString())
                            .setConfirmText(getString(R.string.ok))
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                }
                            })
                            .show();
                }
            }

            @Override
            public void onServiceStatusFailed(String serviceName, String errormessageFromServer) {
                dialog.dismiss();
                try {
                    // The failure body is expected to be JSON with a "message" field. If it is
                    // not, the generic message is shown instead.
                    JSONObject jsonObject = new JSONObject(errormessageFromServer);
                    String message = jsonObject.getString("message");

                    SweetAlertDialog alert = new SweetAlertDialog(BeneficiaryMapActivity.this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(getString(R.string.error));
                    alert.setCancelable(false);
                    alert.setContentText(message)
                            .setConfirmText(getString(R.string.ok))
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                }
                            })
                            .show();
                } catch (Exception e) {
                    e.printStackTrace();
                    new SweetAlertDialog(BeneficiaryMapActivity.this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(getString(R.string.error))
                            .setContentText(getString(R.string.unable_process))
                            .setConfirmText(getString(R.string.ok))
                            .show();
                }

            }

            @Override
            public void onServiceCallFailed(String serviceName, Exception e) {
                dialog.dismiss();
                SweetAlertDialog alert = new SweetAlertDialog(BeneficiaryMapActivity.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.error));
                alert.setCancelable(false);
                alert.setContentText(getString(R.string.unable_process))
                        .setConfirmText(getString(R.string.ok))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        })
                        .show();
            }
        }, "Houses Near Me");
    }

    @Override
    public void onBackPressed() {
        // The system back key behaves like the back button before a fetch: a citizen login opens
        // the location dashboard, and every other login just closes, unlike the button after a
        // successful fetch, which opens DashboardActivity.
        if (AreaOfficer.getPreferenceManager().getLogintype().equals("Citizen Login")) {
            Intent i = new Intent(BeneficiaryMapActivity.this, DashboardActivity_LocationActivity.class);
            startActivity(i);
            finish();
        }
        finish();
    }

}
