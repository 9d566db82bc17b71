/*
 * Downloads schemes, and then levels and questions for each stored scheme, from web services into
 * the local database. onCreate wires the navigation drawer, a Next button that opens
 * LocationActivity and two sync icons. It turns an icon green and shows a date when the database
 * already holds that data. Tapping the scheme icon runs getSchemes. Tapping the levels icon runs
 * getLevelsAndQuestions once per stored scheme, so schemes must be synced first. Only a reply that
 * is stored updates the icon, the on-screen date and the date kept in shared preferences.
 */
package com.selteza.areaofficer_level_wise.OnlineOffline;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import cc.cloudist.acplibrary.ACProgressConstant;
import cc.cloudist.acplibrary.ACProgressFlower;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.selteza.areaofficer_level_wise.AreaOfficer;
import com.selteza.areaofficer_level_wise.R;
import com.selteza.areaofficer_level_wise.database.DataBaseHelper;
import com.selteza.areaofficer_level_wise.location.LocationActivity;
import com.selteza.areaofficer_level_wise.sharedPreference.AppSharedPreference;
import com.selteza.areaofficer_level_wise.util.CommonMethods;
import com.selteza.areaofficer_level_wise.util.WebServiceCall;
import com.selteza.areaofficer_level_wise.util.WebServiceCall3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class OfflineSyncActivity extends Activity {
    Button next;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private ActionBarDrawerToggle actionBarDrawerToggle;
    private TextView headTextView;
    private ImageView imageViewNavigation;
    private TableRow tableRow;
    private ImageView schemeSyncImageView, beneficiarySyncImageView, villageSyncImageView,beneficiaryStateSyncImageView;
    ImageView backImageView, navImageView;
    DataBaseHelper dataBaseHelper;
    TextView schemeDateTextView,beneDateTextView;
    AppSharedPreference appSharedPreference;
    private String userName;
    private TextView usernameTextView;
    private ListView listView;
    private Button buttonNext ;
    private CustomTextview villageDateTextView, beneStateDateTextView,orTextview;
    int data;
    ImageView imageViewVillageSync,imageViewSchemeSync,imageViewlevelsSync;
    public static int oldLanguage = 1;
    static CopyOnWriteArrayList<String> syncYearArrayList = new CopyOnWriteArrayList<>();
    KProgressHUD kProgressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The preferences are loaded before the database checks below, which display the dates
        // kept here.
        appSharedPreference = AppSharedPreference.getsharedprefInstance(getApplication());
        setContentView(R.layout.activity_offline_sync);
        mDrawerList = findViewById(R.id.left_drawer);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        backImageView = findViewById(R.id.imageViewBack);
        navImageView = findViewById(R.id.imageViewNav);
        imageViewVillageSync = findViewById(R.id.imageViewVillageSync);
        imageViewSchemeSync = findViewById(R.id.imageViewSchemeSync);
        imageViewlevelsSync = findViewById(R.id.imageViewlevelsSync);
        headTextView = findViewById(R.id.textViewHead);
        headTextView.setText(getString(R.string.area));
        // This is a top-level screen: the back icon is hidden, and the menu icon opens the
        // navigation drawer instead.
        backImageView.setVisibility(View.GONE);
        navImageView.setVisibility(View.VISIBLE);
        next = findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // LocationActivity is started without finishing this
                                        // screen, so pressing back returns here.
                                        Intent intent = new Intent(OfflineSyncActivity.this, LocationActivity.class);
                                        startActivity(intent);

                                    }
                                }

        );

        schemeDateTextView = findViewById(R.id.schemeDateTextView);
        beneDateTextView = findViewById(R.id.beneDateTextView);

        navImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(Gravity.START);
            }
        });
        dataBaseHelper = new DataBaseHelper(this);
        CommonMethods.populateNavigationDrawer(this, mDrawerLayout, mDrawerList, actionBarDrawerToggle, getApplicationContext());
        // Any exception from these reads is swallowed, leaving the default icons and empty dates
        // on screen.
        try {
            // The scheme icon goes green when at least one scheme row is stored; the date beside
            // it comes from preferences.
            if (dataBaseHelper.getSchemes().size() > 0) {
                imageViewSchemeSync.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.green_sync));
                schemeDateTextView.setText(appSharedPreference.getscheme());
            }
            // The levels icon turns green only when the scheme coded "PMAY-G" has stored levels;
            // levels stored for other schemes do not count here.
            if (dataBaseHelper.getLevels("PMAY-G").size() > 0) {
                imageViewlevelsSync.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.green_sync));
                beneDateTextView.setText(appSharedPreference.getlevels());
            }

        } catch (Exception e) {

        }

        // Each tap sends one scheme request. The levels icon depends on its result, because that
        // icon reads its scheme codes from the database.
        imageViewSchemeSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSchemes();
            }
        });


        imageViewlevelsSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One request per stored scheme. A scheme's stored levels and questions are
                // replaced only when its reply is stored, so a failed or malformed reply keeps
                // them. With no schemes stored, nothing is requested.
                ArrayList<HashMap<String, String>> schemes = dataBaseHelper.getSchemes();

                // Each call opens its own loading dialog. Each reply that is stored turns the icon
                // green and rewrites the date, so the date shown is that of the last stored reply.
                for (int i = 0; i < schemes.size(); i++) {
                    getLevelsAndQuestions(schemes.get(i).get("schemeCode"));
                    data = i;
                }
            }
        });

    }

    private void populateSchemesFromDb() {
        dataBaseHelper.getSchemes();
    }

    /**
     * Posts {"schemeCode": schemeCode}. From the reply's "result" array it stores levels and then
     * questions for that scheme, keying the questions also by loginCode().
     */
    private void getLevelsAndQuestions(final String schemeCode)
    {
        // The dialog is built and shown before the request. The final reference lets each callback
        // dismiss it.
        final ACProgressFlower dialog = new ACProgressFlower.Builder(this).direction(ACProgressConstant.DIRECT_CLOCKWISE).themeColor(Color.WHITE).text(getString(R.string.loading)).fadeColor(Color.DKGRAY).build();
        dialog.show();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("schemeCode", schemeCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The storage code is taken when the request is sent, not when the reply arrives. A
        // preference change in between therefore does not alter where these questions go.
        final String finalCode = loginCode();
        WebServiceCall.getWebServiceCallInstance("https://areaofficer.nic.in/Question")
                .post(jsonObject, getApplicationContext())
                .executeAsync(new WebServiceCall.WebServiceCallBackHandler() {
                    @Override
                    public void onServiceCallSucceed(String serviceName, String responseData) {
                        // The dialog is dismissed first, so it closes even if parsing or storing
                        // then fails.
                        dialog.dismiss();

                        try {

                                    JSONObject jsonObject = new JSONObject(responseData);
                                    JSONArray jsonArray = jsonObject.getJSONArray("result");

                                    // Questions are stored only after the levels insert reports
                                    // success, and the icon and dates change only when both
                                    // succeed. A reply without "result" makes getJSONArray throw;
                                    // the exception is caught below and nothing is stored.
                                    if (dataBaseHelper.insertLevels(jsonArray, schemeCode)) {
                                        if (dataBaseHelper.insertQuestions(jsonArray, schemeCode, finalCode)) {
                                            imageViewlevelsSync.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.green_sync));
                                            beneDateTextView.setText(DateFormat.currentDate());
                                            appSharedPreference.setlevells(DateFormat.currentDate());
                                        }
                                    }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onServiceStatusFailed(String serviceName, String status) {
                        // Every callback dismisses the dialog, so it closes whether the call
                        // succeeds, returns a failure status or fails outright.
                        dialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(status);
                            String message = jsonObject.getString("message");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onServiceCallFailed(String serviceName, Exception e) {
                        dialog.dismiss();
                    }
                }, "OTPVerify");
    }

    /**
     * The code the questions are stored under: the panchayat code, or the widest non-empty level
     * code. DashboardActivity's sync stores under the same code.
     */
    public static String loginCode() {
        String PanchayatCode = AreaOfficer.getPreferenceManager().getPanchayatCode();
        String BlockCode = AreaOfficer.getPreferenceManager().getBlockCode();
        String districtCode = AreaOfficer.getPreferenceManager().getDistrictCode();
        String stateCode = AreaOfficer.getPreferenceManager().getStateCode();

        // Without a panchayat code, the widest non-empty level code is used
        String loginCode;
        // A non-empty panchayat code is returned as it is, whatever the wider codes hold.
        if (PanchayatCode.equals("")) {
            if (BlockCode.equals(""))
                loginCode = "";
            else
                loginCode = AreaOfficer.getPreferenceManager().getBlockCode();
            // Later checks overwrite earlier ones, so the state code wins over the district and
            // the district over the block. For example, block "B1", district "" and state "S1"
            // give "S1". With all four codes empty the result is "".
            if (!districtCode.equals(""))
                loginCode = AreaOfficer.getPreferenceManager().getDistrictCode();
            if (!stateCode.equals(""))
                loginCode = AreaOfficer.getPreferenceManager().getStateCode();
        } else
            loginCode = AreaOfficer.getPreferenceManager().getPanchayatCode();
        return loginCode;
    }

    /**
     * Sends the GP code and the state code to the work-code service.
     */
    private void getWorkcode() {
        String PanchayatCode = AreaOfficer.getPreferenceManager().getGP_Code();
        String StateCode = AreaOfficer.getPreferenceManager().getStateCode();
        final ACProgressFlower dialog = new ACProgressFlower.Builder(this).direction(ACProgressConstant.DIRECT_CLOCKWISE).themeColor(Color.WHITE).text(getString(R.string.loading)).fadeColor(Color.DKGRAY).build();
        dialog.show();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("panchayat_code", PanchayatCode);
            jsonObject.put("lgd_st_code", StateCode);
        } catch (Exception e) {
            e.printStackTrace();
        }


        WebServiceCall3.getWebServiceCallInstance("https://nregarep2.nic.in/netnrega/stateservices/AreaOfficerService.svc/GetData")
                .post2(PanchayatCode,StateCode, getApplicationContext())
                .executeAsync(new WebServiceCall3.WebServiceCallBackHandler() {
                    @Override
                    public void onServiceCallSucceed(String serviceName, String responseData) {
                        dialog.dismiss();

                        try {
                                JSONObject jsonObject = new JSONObject(responseData);
                                JSONArray jsonArray = jsonObject.getJSONArray("Data");
                            if (dataBaseHelper.insertWKCODE(jsonArray,PanchayatCode)) {


                            } else {
                                dataBaseHelper.deleteTable("wkcode");
                                new SweetAlertDialog(OfflineSyncActivity.this, SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText(getString(R.string.error))
                                        .setContentText(getString(R.string.error_message))
                                        .setConfirmText(getString(R.string.ok))
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                sDialog.dismissWithAnimation();
                                            }
                                        })
                                        .show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onServiceStatusFailed(String serviceName, String status) {
                        dialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(status);
                            String message = jsonObject.getString("message");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onServiceCallFailed(String serviceName, Exception e) {
                        dialog.dismiss();
                    }
                }, "panchayat");

    }


    /**
     * Posts a body holding one fixed entry. When the reply's "result" array is stored, it sets
     * today's date on screen and in preferences and turns the scheme icon green.
     */
    private void getSchemes() {
        final ACProgressFlower dialog = new ACProgressFlower.Builder(this).direction(ACProgressConstant.DIRECT_CLOCKWISE).themeColor(Color.WHITE).text(getString(R.string.loading)).fadeColor(Color.DKGRAY).build();
        dialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("a", "a");
        } catch (Exception e) {
            e.printStackTrace();
        }
        WebServiceCall.getWebServiceCallInstance("https://areaofficer.nic.in/AOLogin_Report/api/Scheme").post(jsonObject, getApplicationContext()).executeAsync(new WebServiceCall.WebServiceCallBackHandler() {
            @Override
            public void onServiceCallSucceed(String serviceName, String responseData) {
                dialog.dismiss();
                try {
                    // The reply has the same shape as the levels service: an object whose "result"
                    // array is handed whole to the database helper.
                    JSONObject jsonObject = new JSONObject(responseData);
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    // Nothing on screen changes when insertSchemes reports false or the reply
                    // lacks "result"; the exception is only printed.
                    if (dataBaseHelper.insertSchemes(jsonArray)) {
                        schemeDateTextView.setText(DateFormat.currentDate());
                        appSharedPreference.setscheme(DateFormat.currentDate());
                        imageViewSchemeSync.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.green_sync));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onServiceStatusFailed(String serviceName, String status) {
                dialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(status);
                    String message = jsonObject.getString("message");
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

            }

            @Override
            public void onServiceCallFailed(String serviceName, Exception e) {
                dialog.dismiss();
            }
        }, "panchayat");
    }


}
