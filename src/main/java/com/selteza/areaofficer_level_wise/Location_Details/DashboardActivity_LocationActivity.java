/*
 * Builds a scheme dashboard: a grid of scheme cards and tiles (Relative1) and a fragment container
 * (content_frames), with one shown and the other hidden at a time. api() posts the location codes
 * held by the preference manager to a scheme web service. It runs once in onCreate, again in every
 * onResume, and again on each card tap. The response's statistic arrays are copied into
 * AreaOfficer's preference manager, and road rows go into its house-near-me object. Card taps swap
 * the grid for a scheme fragment and record its name in Content. The second back icon reads that
 * field, together with the saved citizen scheme, to decide what to show next. A citizen scheme
 * saved before creation makes the activity open straight into that scheme's fragment.
 */
package com.selteza.areaofficer_level_wise.Location_Details;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cc.cloudist.acplibrary.ACProgressConstant;
import cc.cloudist.acplibrary.ACProgressFlower;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.selteza.areaofficer_level_wise.AreaOfficer;
import com.selteza.areaofficer_level_wise.Calender.CalenderActivity;
import com.selteza.areaofficer_level_wise.Cluster.Cluster_Activity;
import com.selteza.areaofficer_level_wise.Feedback.Feedback_rate_assest;
import com.selteza.areaofficer_level_wise.GramSamvaad.DateFactory;
import com.selteza.areaofficer_level_wise.GramSamvaad.Fragement.DDUGKY;
import com.selteza.areaofficer_level_wise.GramSamvaad.Fragement.MGNREGA_Statistics;
import com.selteza.areaofficer_level_wise.GramSamvaad.Fragement.NRLM;
import com.selteza.areaofficer_level_wise.GramSamvaad.Fragement.NSAP;
import com.selteza.areaofficer_level_wise.GramSamvaad.Fragement.PMAYG_Statistics;
import com.selteza.areaofficer_level_wise.GramSamvaad.Fragement.PMGSY;
import com.selteza.areaofficer_level_wise.GramSamvaad.SchemsMasterData;
import com.selteza.areaofficer_level_wise.HousesNearMe.BeneficiaryMapActivity;
import com.selteza.areaofficer_level_wise.Maps.Activity_Maps;
import com.selteza.areaofficer_level_wise.Pmayg.Pmayg_Benificary;
import com.selteza.areaofficer_level_wise.location.LocationActivity;
import com.selteza.areaofficer_level_wise.R;
import com.selteza.areaofficer_level_wise.util.CommonMethods;
import com.selteza.areaofficer_level_wise.util.Constants;
import com.selteza.areaofficer_level_wise.util.WebServiceCall_GramSamvaad;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class DashboardActivity_LocationActivity extends AppCompatActivity implements Constants {
    /**
     * Static field holding the application context, not the activity; api() hands it to the web
     * service post call. It is overwritten each time an instance of this activity is created.
     */
    static Context context;
    private RecyclerView recyclerView, recyclerView2;
    /**
     * Six scheme cards. Every card listener replaces the fragment in content_frames, calls api()
     * again, hides the grid and shows the second back icon.
     */
    CardView CV1_mgnrega, CV2_nrlm, CV3_nsap, CV1_pmayg, CV2_pmgsy, CV3_ddu;
    ImageView navImageView;
    private TextView headTextView, locationTextView, TextView1, TextView2, textViewLocation1;
    private ImageView imageViewNavigation, backImageView, img2, backImageView2;
    private ActionBarDrawerToggle actionBarDrawerToggle;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    LinearLayout lin1;
    /**
     * Name of the last scheme opened by a card tap. It stays empty until a card is tapped, so a
     * fragment opened from the saved citizen scheme leaves it empty. The second back icon's
     * handler reads it together with the saved citizen scheme.
     */
    String Content = "";
    /**
     * Set to true whenever a card or a restored citizen scheme opens a fragment; nothing in this
     * class sets it back to false.
     */
    boolean ISActive = true;
    /**
     * Container that loadFragment fills. It is shown only while a scheme fragment is open, and
     * Relative1 is hidden at those times.
     */
    FrameLayout content_frames;
    /**
     * Relative1 is the dashboard grid that is swapped with content_frames. The other four relative
     * layouts are tiles that open separate activities.
     */
    RelativeLayout relative_awassanearme, relative_cluster, relative_maps,relative_feedback, Rel2,Relative1;
    /**
     * Reference to this activity, assigned in onCreate.
     */
    DashboardActivity_LocationActivity activity;
    String schemecode;

    /**
     * Binds the views and reads the stored location names. It sets click handlers that either swap
     * grid and fragment or start other activities, and it may reopen a saved scheme. Views are
     * bound by id before any listener can run, so each listener can use every view field.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_citizen_dashboard);

        activity = this;
        context = getApplicationContext();
        // api() runs before any view is bound because it only reads preferences and shows its own
        // dialog. Android calls onResume right after onCreate, and onResume calls api() too, so a
        // fresh launch sends the request twice.
        api();
        content_frames = findViewById(R.id.content_frames);
        img2 = findViewById(R.id.img2);
        backImageView = findViewById(R.id.imageViewBack);
        navImageView = findViewById(R.id.imageViewNav);
        Relative1 = findViewById(R.id.Relative1);
        CV1_mgnrega = findViewById(R.id.CV1_mgnrega);
        CV2_nrlm = findViewById(R.id.CV2_nrlm);
        CV3_nsap = findViewById(R.id.CV3_nsap);
        CV1_pmayg = findViewById(R.id.CV1_pmayg);
        CV2_pmgsy = findViewById(R.id.CV2_pmgsy);
        CV3_ddu = findViewById(R.id.CV3_ddu);
        mDrawerList = findViewById(R.id.left_drawer);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        // actionBarDrawerToggle has not been assigned anywhere in this class at this point, so its
        // null value is what gets passed along with the drawer views.
        CommonMethods.populateNavigationDrawer(this, mDrawerLayout, mDrawerList, actionBarDrawerToggle, getApplicationContext());
        // Starts in grid mode: the first back icon is hidden and the navigation icon is shown,
        // which opens the drawer from the start edge.
        backImageView.setVisibility(View.GONE);
        navImageView.setVisibility(View.VISIBLE);
        navImageView.setOnClickListener(view -> mDrawerLayout.openDrawer(GravityCompat.START));
        // Opens the DDUGKY fragment and records "DDUGKY_Contactus" in Content. Unlike the MGNREGA,
        // NRLM, NSAP and PMAYG cards, this card does not clear the saved citizen scheme.
        CV3_ddu.setOnClickListener(view -> {
            loadFragment(new DDUGKY());
            navImageView.setVisibility(View.GONE);
            api();
            Relative1.setVisibility(View.GONE);
            content_frames.setVisibility(View.VISIBLE);
            Content = "DDUGKY_Contactus";
            ISActive = true;
            // backImageView2 is only looked up further down in onCreate. A click can only arrive
            // after onCreate returns, so the field is set by the time this runs.
            backImageView2.setVisibility(View.VISIBLE);
            backImageView.setVisibility(View.GONE);
        });

        relative_awassanearme = findViewById(R.id.relative_awassanearme);
        relative_cluster = findViewById(R.id.relative_cluster);
        relative_maps = findViewById(R.id.relative_maps);
        relative_feedback = findViewById(R.id.relative_feedback);

        lin1 = findViewById(R.id.lin1);
        Rel2 = findViewById(R.id.Rel2);
        TextView1 = findViewById(R.id.TextView1);
        TextView2 = findViewById(R.id.TextView2);


        // The recycler view and Rel2 start hidden and are then shown or kept hidden depending on
        // the login type.
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setVisibility(View.GONE);
        Rel2.setVisibility(View.GONE);

        // The login type is compared with equals on the stored value itself, so a null login type
        // would throw a NullPointerException here.
        String login = AreaOfficer.getPreferenceManager().getLogintype();
        // Either citizen-login string, the English one or the alternative one, keeps the recycler
        // and Rel2 hidden. Any other login type shows both.
        if (login.equals("Citizen Login") || login.equals("नागरिक लॉगिन")) {
            recyclerView.setVisibility(View.GONE);
            Rel2.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            Rel2.setVisibility(View.VISIBLE);
        }
        headTextView = findViewById(R.id.textViewHead);
        locationTextView = findViewById(R.id.textViewLocation);
        textViewLocation1 = findViewById(R.id.textViewLocation1);
        // Same id as the lookup near the top of onCreate, so this reassigns the same view. The
        // second back icon is bound here for the first time.
        backImageView = findViewById(R.id.imageViewBack);
        backImageView2 = findViewById(R.id.imageViewBack2);
        headTextView.setVisibility(View.VISIBLE);
        String title = getString(R.string.citizen_login);
        headTextView.setText(title);
        String GP_Code = AreaOfficer.getPreferenceManager().getGP_Code();
        String StateName = AreaOfficer.getPreferenceManager().getStateName();
        String DistrictName = AreaOfficer.getPreferenceManager().getDistrictName();
        String DistrictCode = AreaOfficer.getPreferenceManager().getDistrictCode();
        String BlockName = AreaOfficer.getPreferenceManager().getBlockName();
        String PanchayatName = AreaOfficer.getPreferenceManager().getPanchayatName();
        // An empty panchayat name becomes "0" so that substring(0, 1) below has a character to
        // take. For example, "" turns into "0" and keeps the label "0", which is blanked again
        // before display.
        if (PanchayatName.equals("")) {
            PanchayatName = "0";
        }

        // The MGNREGA card calls api() before loading its fragment; the other cards load first. It
        // clears the saved citizen scheme so that the next creation of this activity starts on the
        // grid.
        CV1_mgnrega.setOnClickListener(view -> {
            api();
            loadFragment(new MGNREGA_Statistics());
            AreaOfficer.getPreferenceManager().setCitizenScheme("");
            navImageView.setVisibility(View.GONE);
            Relative1.setVisibility(View.GONE);
            content_frames.setVisibility(View.VISIBLE);
            Content = "MGNREGA_Statistics";
            ISActive = true;
            backImageView2.setVisibility(View.VISIBLE);
            backImageView.setVisibility(View.GONE);
        });
        // Same flow as the MGNREGA card, with Content set to "NRLM" and the saved citizen scheme
        // cleared after the fragment is loaded.
        CV2_nrlm.setOnClickListener(view -> {
            loadFragment(new NRLM());
            api();
            navImageView.setVisibility(View.GONE);
            Relative1.setVisibility(View.GONE);
            content_frames.setVisibility(View.VISIBLE);
            Content = "NRLM";
            AreaOfficer.getPreferenceManager().setCitizenScheme("");
            ISActive = true;
            backImageView2.setVisibility(View.VISIBLE);
            backImageView.setVisibility(View.GONE);
        });
        // Same flow for NSAP: fragment, refetch, grid hidden, Content "NSAP" and saved scheme
        // cleared.
        CV3_nsap.setOnClickListener(view -> {
            loadFragment(new NSAP());
            navImageView.setVisibility(View.GONE);
            api();
            Relative1.setVisibility(View.GONE);
            content_frames.setVisibility(View.VISIBLE);
            Content = "NSAP";
            AreaOfficer.getPreferenceManager().setCitizenScheme("");
            ISActive = true;
            backImageView2.setVisibility(View.VISIBLE);
            backImageView.setVisibility(View.GONE);
        });
        // Same flow for PMAYG, with Content "PMAYG_Statistics"; the saved citizen scheme is
        // cleared before Content is set.
        CV1_pmayg.setOnClickListener(view -> {
            loadFragment(new PMAYG_Statistics());
            navImageView.setVisibility(View.GONE);
            api();
            Relative1.setVisibility(View.GONE);
            content_frames.setVisibility(View.VISIBLE);
            AreaOfficer.getPreferenceManager().setCitizenScheme("");
            Content = "PMAYG_Statistics";
            ISActive = true;
            backImageView2.setVisibility(View.VISIBLE);
            backImageView.setVisibility(View.GONE);
        });
        // Same flow for PMGSY, except that this card leaves the saved citizen scheme as it is.
        CV2_pmgsy.setOnClickListener(view -> {
            loadFragment(new PMGSY());
            navImageView.setVisibility(View.GONE);
            api();
            Relative1.setVisibility(View.GONE);
            content_frames.setVisibility(View.VISIBLE);
            Content = "PMGSY";
            ISActive = true;
            backImageView2.setVisibility(View.VISIBLE);
            backImageView.setVisibility(View.GONE);
        });

        // If a citizen scheme was saved before this activity was created, it opens that scheme's
        // fragment right away without an extra api() call, and Content stays empty. Only five
        // names are matched; "DDUGKY_Contactus" is not among them, so it leaves the grid showing.
        // A null stored value would throw on equals.
        String content = AreaOfficer.getPreferenceManager().getCitizenScheme();
        if (content.equals("MGNREGA_Statistics")) {
            ISActive = true;
            navImageView.setVisibility(View.GONE);
            Relative1.setVisibility(View.GONE);
            content_frames.setVisibility(View.VISIBLE);
            backImageView2.setVisibility(View.VISIBLE);
            backImageView.setVisibility(View.GONE);
            loadFragment(new MGNREGA_Statistics());
        } else if (content.equals("NRLM")) {
            ISActive = true;
            navImageView.setVisibility(View.GONE);
            Relative1.setVisibility(View.GONE);
            content_frames.setVisibility(View.VISIBLE);
            backImageView2.setVisibility(View.VISIBLE);
            backImageView.setVisibility(View.GONE);
            loadFragment(new NRLM());
        } else if (content.equals("NSAP")) {
            ISActive = true;
            navImageView.setVisibility(View.GONE);
            Relative1.setVisibility(View.GONE);
            content_frames.setVisibility(View.VISIBLE);
            backImageView2.setVisibility(View.VISIBLE);
            backImageView.setVisibility(View.GONE);
            loadFragment(new NSAP());
        } else if (content.equals("PMAYG_Statistics")) {
            ISActive = true;
            navImageView.setVisibility(View.GONE);
            Relative1.setVisibility(View.GONE);
            content_frames.setVisibility(View.VISIBLE);
            backImageView2.setVisibility(View.VISIBLE);
            backImageView.setVisibility(View.GONE);
            loadFragment(new PMAYG_Statistics());
        } else if (content.equals("PMGSY")) {
            ISActive = true;
            navImageView.setVisibility(View.GONE);
            Relative1.setVisibility(View.GONE);
            content_frames.setVisibility(View.VISIBLE);
            backImageView2.setVisibility(View.VISIBLE);
            backImageView.setVisibility(View.GONE);
            loadFragment(new PMGSY());
        }
        // Each of these four tiles clears the saved citizen scheme before starting its activity,
        // so a later creation of this dashboard does not jump into a scheme fragment.
        relative_awassanearme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AreaOfficer.getPreferenceManager().setCitizenScheme("");
                Intent intent = new Intent(DashboardActivity_LocationActivity.this, BeneficiaryMapActivity.class);
                startActivity(intent);
            }
        });
        relative_maps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AreaOfficer.getPreferenceManager().setCitizenScheme("");
                Intent intent = new Intent(DashboardActivity_LocationActivity.this, Activity_Maps.class);
                startActivity(intent);
            }
        });
        relative_cluster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AreaOfficer.getPreferenceManager().setCitizenScheme("");
                Intent intent = new Intent(DashboardActivity_LocationActivity.this, Cluster_Activity.class);
                startActivity(intent);
            }
        });
        relative_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AreaOfficer.getPreferenceManager().setCitizenScheme("");
                Intent intent = new Intent(DashboardActivity_LocationActivity.this, Feedback_rate_assest.class);
                startActivity(intent);
            }
        });

        // The two text links start their activities without clearing the saved citizen scheme, and
        // this activity stays on the back stack.
        TextView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashboardActivity_LocationActivity.this, Pmayg_Benificary.class);
                startActivity(intent);
            }
        });
        TextView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashboardActivity_LocationActivity.this, CalenderActivity.class);
                startActivity(intent);
            }
        });
        // Opens the location picker and finishes this activity, so pressing back there does not
        // return to this dashboard.
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DashboardActivity_LocationActivity.this, LocationActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // Capitalises only the first character and lowercases the rest, so "NORTH BLOCK" becomes
        // "North block". An empty block name gives an empty label instead of throwing.
        String blockLabel = BlockName.isEmpty() ? "" : BlockName.substring(0, 1).toUpperCase() + BlockName.substring(1).toLowerCase();
        // There is no empty check here because PanchayatName was replaced with "0" above when
        // empty. A null name would still throw.
        String panchayatLabel = PanchayatName.substring(0, 1).toUpperCase() + PanchayatName.substring(1).toLowerCase();

        // Picks the location line from the deepest level that is filled in: state alone, state and
        // district, state, district and block label, or block and panchayat labels.
        if (DistrictName.equals("")) {
            textViewLocation1.setText(StateName);
        } else if (BlockName.equals("")) {
            textViewLocation1.setText(StateName + "," + DistrictName);
        } else if (panchayatLabel.equals("")) {
            textViewLocation1.setText(StateName + "," + DistrictName + "," + blockLabel);
        } else {
            // The stored user name is shown in locationTextView only in this branch. substring(0,
            // 1) throws StringIndexOutOfBoundsException when that name is empty.
            String Name = AreaOfficer.getPreferenceManager().getName();
            String subStringFN = Name.substring(0, 1).toUpperCase();
            String subStringLN = Name.substring(1).toLowerCase();
            locationTextView.setText(Name);
            // The "0" placeholder set for an empty panchayat is removed here, so a block with no
            // panchayat displays as "North block," with a trailing comma.
            if (panchayatLabel.equals("0")) {
                panchayatLabel = "";
            }
            textViewLocation1.setText(blockLabel + "," + panchayatLabel);
            locationTextView.setTextColor(Color.parseColor("#1e6d91"));
        }

        // Returns to the location picker, and finish() removes this dashboard from the back stack.
        // The visibility changes made just before are dropped along with the activity.
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backImageView2.setVisibility(View.GONE);
                backImageView.setVisibility(View.VISIBLE);
                Intent intent = new Intent(DashboardActivity_LocationActivity.this, LocationActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // Leaves fragment mode by hiding this icon, showing the navigation icon and the grid, and
        // hiding the fragment container. The check below then confirms the grid, or reverses the
        // swap.
        backImageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backImageView2.setVisibility(View.GONE);
                navImageView.setVisibility(View.VISIBLE);
                backImageView.setVisibility(View.GONE);
                Relative1.setVisibility(View.VISIBLE);
                content_frames.setVisibility(View.GONE);
                String loginTypeMsg = AreaOfficer.getPreferenceManager().getLogintype();
                String getScheme = AreaOfficer.getPreferenceManager().getCitizenScheme();
                // The grid stays if either Content or the saved citizen scheme names a known
                // scheme. For example, a fragment restored from a saved "NRLM" has an empty
                // Content, but the saved scheme still matches. If both are empty, the saved scheme
                // is cleared and the fragment container is shown again instead of the grid.
                if (Content.equals("MGNREGA_Statistics") || Content.equals("NRLM") || Content.equals("NSAP") || Content.equals("PMAYG_Statistics") || Content.equals("PMGSY") || Content.equals("DDUGKY_Contactus") || getScheme.equals("MGNREGA_Statistics") || getScheme.equals("NRLM") || getScheme.equals("NSAP") || getScheme.equals("PMAYG_Statistics") || getScheme.equals("PMGSY")) {
                    Relative1.setVisibility(View.VISIBLE);
                    content_frames.setVisibility(View.GONE);
                } else {
                    AreaOfficer.getPreferenceManager().setCitizenScheme("");
                    Relative1.setVisibility(View.GONE);
                    content_frames.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Replaces whatever fragment content_frames holds. commit() schedules the change on the main
     * thread rather than applying it at once, and it throws IllegalStateException if called after
     * the activity has saved its state.
     */
    private void loadFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frames, fragment).commit();
    }

    /**
     * Shows a loading dialog, builds the request from stored location codes and posts it
     * asynchronously. Each of the three callbacks and the local catch dismisses that same dialog.
     * Every call creates its own dialog, so overlapping calls (onCreate, onResume, card taps) each
     * close only their own.
     */
    public void api() {

        ACProgressFlower dialog = new ACProgressFlower.Builder(this)
                .direction(ACProgressConstant.DIRECT_CLOCKWISE)
                .themeColor(Color.WHITE)
                .text(getString(R.string.loading))
                .fadeColor(Color.DKGRAY).build();
        dialog.show();
        // After setCancelable(false) the back key and outside touches do not close the dialog, so
        // only the dismiss calls in the callbacks or the catch remove it.
        dialog.setCancelable(false);

        try {
            // Request body: the four location codes come from the preference manager, while the
            // language is fixed to "en" whatever the app locale is, and the mobile number is sent
            // empty.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("statecode", AreaOfficer.getPreferenceManager().getStateCode());
            jsonObject.put("districtcode", AreaOfficer.getPreferenceManager().getDistrictCode());
            jsonObject.put("blockcode", AreaOfficer.getPreferenceManager().getBlockCode());
            jsonObject.put("gpcode", AreaOfficer.getPreferenceManager().getPanchayatCode());
            jsonObject.put("Language", "en");
            jsonObject.put("imei", AreaOfficer.getPreferenceManager().getImei());
            jsonObject.put("mobile", "");
            WebServiceCall_GramSamvaad webServiceCall = WebServiceCall_GramSamvaad.getWebServiceCallInstance("https://203.0.113.10/mviratnew/Schemes");
            // executeAsync receives the callback handler plus the tag "panchayat" as its last
            // argument. The callbacks below run when the post completes.
            webServiceCall.post(jsonObject, context).executeAsync(new WebServiceCall_GramSamvaad.WebServiceCallBackHandler() {
                @Override
                public void onServiceCallSucceed(String serviceName, String response) {
                    dialog.dismiss();

                    try {
                        JSONObject jb = new JSONObject(response);
                        JSONObject jo = jb.getJSONObject("result");
                        // Logs the whole response at error level under the DASHBOARD_DATA tag.
                        Log.e("DASHBOARD_DATA", jb.toString());
                        // Each scheme row becomes a SchemsMasterData object. getInt and getString
                        // throw JSONException on a missing key or a non-numeric value, which ends
                        // the whole parse in the catch below, so the statistics are not bound.
                        JSONArray SchemesDetails = jo.getJSONArray("SchemesDetails");
                        if (SchemesDetails.length() > 0) {
                            for (int i = 0; i < SchemesDetails.length(); i++) {
                                JSONObject jsonObject = SchemesDetails.getJSONObject(i);
                                int scheme_ID = jsonObject.getInt("Scheme_id");
                                int Scheme_code = jsonObject.getInt("Scheme_Code");
                                String Scheme_Language = jsonObject.getString("Scheme_type");
                                String Scheme_imageURL = "";
                                // With org.json, a JSON null read through getString comes back as
                                // the text "null", which is why it is compared as a string and
                                // replaced with an empty string.
                                if (jsonObject.getString("Scheme_imageURL").equalsIgnoreCase("null")) {
                                    Scheme_imageURL = "";
                                } else {
                                    Scheme_imageURL = jsonObject.getString("Scheme_imageURL");
                                }
                                String Scheme_name = jsonObject.getString("Scheme_name");
                                int Scheme_Total_count = jsonObject.getInt("Scheme_Total_count");
                                String Scheme_Short_Name = jsonObject.getString("Scheme_Short_Name");
                                String Scheme_description = jsonObject.getString("Scheme_description");
                                String Scheme_task_Details = "";
                                if (jsonObject.getString("Scheme_task_Details").equalsIgnoreCase("null")) {
                                    Scheme_task_Details = "";
                                } else {
                                    Scheme_task_Details = jsonObject.getString("Scheme_task_Details");
                                }
                                // Reformats the server timestamp: the update time goes from
                                // "yyyy-MM-dd'T'HH:mm:ss" to "dd-MMM-yyyy, hh:mm a", and the sync
                                // date is reduced to the compact "yyyyMMdd" form.
                                String Scheme_LastUpdateOn = DateFactory.getInstance().formatDate("yyyy-MM-dd'T'HH:mm:ss", "dd-MMM-yyyy, hh:mm a", jsonObject.getString("Scheme_LastUpdateOn"));
                                String Scheme_LastSyncDate = DateFactory.getInstance().formatDate("yyyy-MM-dd'T'HH:mm:ss", "yyyyMMdd", jsonObject.getString("SyncDate"));
                                int Display_order = jsonObject.getInt("Display_order");

                                SchemsMasterData schemsMasterData = new SchemsMasterData();
                                schemsMasterData.setScheme_id(scheme_ID);
                                schemsMasterData.setScheme_Code(Scheme_code);
                                // Each text field falls back to "Not Available" when it is null,
                                // empty or the literal "null". An image URL of "null" was already
                                // turned into "" above, so it also ends up as "Not Available".
                                if (Scheme_Language != null && !Scheme_Language.isEmpty() && !Scheme_Language.equalsIgnoreCase("null")) {
                                    schemsMasterData.setScheme_Language(Scheme_Language);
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
                                // The integer count is stored as text, so 42 becomes "42".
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
                                if (Scheme_LastUpdateOn != null && !Scheme_LastUpdateOn.isEmpty() && !Scheme_LastUpdateOn.equalsIgnoreCase("null")) {
                                    schemsMasterData.setScheme_LastUpdateOn(Scheme_LastUpdateOn);
                                } else {
                                    schemsMasterData.setScheme_LastUpdateOn("Not Available");
                                }
                                if (Scheme_LastSyncDate != null && !Scheme_LastSyncDate.isEmpty() && !Scheme_LastSyncDate.equalsIgnoreCase("null")) {
                                    schemsMasterData.setScheme_LastSyncDate(Scheme_LastSyncDate);
                                } else {
                                    schemsMasterData.setScheme_LastSyncDate("Not Available");
                                }
                                schemsMasterData.setScheme_DisplayOrder(Display_order);
                            }
                        }
                        // Eligibility rows are read key by key, and a JSON null header is turned
                        // into an empty string. As with SchemesDetails, a missing key throws and
                        // sends control to the catch, skipping the statistics.
                        JSONArray Eligibility = jo.getJSONArray("Eligibility");
                        if (Eligibility.length() > 0) {
                            for (int i = 0; i < Eligibility.length(); i++) {
                                JSONObject jsonObject = Eligibility.getJSONObject(i);
                                int Scheme_code = jsonObject.getInt("Scheme_Code");
                                int id = jsonObject.getInt("id");
                                String language_type = jsonObject.getString("language_type");
                                String description_text = jsonObject.getString("description_text");
                                String header = "";
                                if (jsonObject.getString("header").equalsIgnoreCase("null")) {
                                    header = "";
                                } else {
                                    header = jsonObject.getString("header");
                                }
                            }
                        }
                        // Statistics are bound only after both arrays above have parsed without an
                        // exception. Failures inside that method are caught there and do not reach
                        // the catch below.
                        SchemeStatisticsDataBind(jo);
                    } catch (Exception e) {
                        new SweetAlertDialog(DashboardActivity_LocationActivity.this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText(getString(R.string.error))
                                .setContentText(getString(R.string.error_message))
                                .setConfirmText(getString(R.string.ok))
                                .show();
                    }
                }

                @Override
                public void onServiceStatusFailed(String serviceName, String response) {
                    dialog.dismiss();
                    try {
                        JSONObject js = new JSONObject(response);
                        String msg = js.getString("message");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    new SweetAlertDialog(DashboardActivity_LocationActivity.this, SweetAlertDialog.WARNING_TYPE)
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
                public void onServiceCallFailed(String serviceName, Exception exception) {
                    dialog.dismiss();
                    new SweetAlertDialog(DashboardActivity_LocationActivity.this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(getString(R.string.error))
                            .setContentText(getString(R.string.unable_process))
                            .setConfirmText(getString(R.string.ok))
                            .show();
                }
            }, "panchayat");
        } catch (Exception e) {
            dialog.dismiss();
            new SweetAlertDialog(DashboardActivity_LocationActivity.this, SweetAlertDialog.WARNING_TYPE)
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
     * Copies the statistic arrays from the result object into shared app state. One outer try
     * covers everything, so a missing array or key stops all later arrays, and earlier arrays stay
     * stored. Only the 14FinanceCommission and GPDP blocks have their own try, so their failures
     * do not stop the arrays after them.
     */
    private void SchemeStatisticsDataBind(JSONObject jo) {
        try {
            JSONArray mgnrega_statistics = jo.getJSONArray("MGNREGA_Statistics");
            if (mgnrega_statistics.length() > 0) {
                // Each row writes the same preference keys, so when there are several rows, the
                // last row's values remain. With three rows, only the values from index 2 are
                // kept.
                for (int i = 0; i < mgnrega_statistics.length(); i++) {
                    JSONObject jsonObject = mgnrega_statistics.getJSONObject(i);
                    String WorksCompleted = jsonObject.getString("WorksCompleted");
                    String WorksUnderProgress = jsonObject.getString("WorksUnderProgress");
                    String ActiveJobCards = jsonObject.getString("ActiveJobCards");
                    String MusterRollPaid = jsonObject.getString("MusterRollPaid");
                    String FinYear = jsonObject.getString("FinYear");
                    String WorksCompletedReport = jsonObject.getString("WorksCompletedReport");
                    String WorksUnderProgressReport = jsonObject.getString("WorksUnderProgressReport");
                    String ActiveJobCardsReport = jsonObject.getString("ActiveJobCardsReport");
                    String MusterRollPaidReport = jsonObject.getString("MusterRollPaidReport");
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
            JSONArray pmayg_statistics = jo.getJSONArray("PMAYG_Statistics");
            if (pmayg_statistics.length() > 0) {
                for (int i = 0; i < pmayg_statistics.length(); i++) {
                    JSONObject jsonObject = pmayg_statistics.getJSONObject(i);
                    int Scheme_Code = jsonObject.getInt("Scheme_code");
                    // This array's code key is read as "Scheme_code", with a lowercase c. Only
                    // rows whose code equals 2 are stored, and with several such rows the last one
                    // wins.
                    if (Scheme_Code == 2) {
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
            // NRLM counts follow the same last-row-wins rule for the five preference keys.
            JSONArray nrlm_statistics = jo.getJSONArray("NRLM_Statistics");
            if (nrlm_statistics.length() > 0) {
                for (int i = 0; i < nrlm_statistics.length(); i++) {
                    JSONObject jsonObject = nrlm_statistics.getJSONObject(i);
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
            JSONArray PMGSY_Statistics = jo.getJSONArray("PMGSY_Statistics");
            // A new list is built on each call, with one map per road row. The row's Scheme_Code
            // is stored under the key "Scheme_Code_pmgsy", and the update time is reformatted for
            // display.
            ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
            if (PMGSY_Statistics.length() > 0) {
                for (int i = 0; i < PMGSY_Statistics.length(); i++) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    JSONObject jsonObject = PMGSY_Statistics.getJSONObject(i);
                    map.put("Scheme_Code_pmgsy", jsonObject.getString("Scheme_Code"));
                    map.put("habname", jsonObject.getString("habname"));
                    map.put("roadCode", jsonObject.getString("roadCode"));
                    map.put("pmgsyScheme", jsonObject.getString("pmgsyScheme"));
                    map.put("connectivity", jsonObject.getString("connectivity"));
                    map.put("completionStage", jsonObject.getString("completionStage"));
                    map.put("stage", jsonObject.getString("stage"));
                    map.put("piu", jsonObject.getString("piu"));
                    map.put("sanctionYear", jsonObject.getString("sanctionYear"));
                    map.put("identification", jsonObject.getString("identification"));
                    map.put("sanctionLength", jsonObject.getString("sanctionLength"));
                    map.put("estimatedCost", jsonObject.getString("estimatedCost"));
                    map.put("actualCost", jsonObject.getString("actualCost"));
                    map.put("BTType", jsonObject.getString("BTType"));
                    map.put("CCType", jsonObject.getString("CCType"));
                    map.put("completedLength", jsonObject.getString("completedLength"));
                    map.put("projectEndDate", jsonObject.getString("projectEndDate"));
                    map.put("Last_Update_On", DateFactory.getInstance().formatDate("yyyy-MM-dd'T'HH:mm:ss", "dd-MMM-yyyy, hh:mm a", jsonObject.getString("updateon")));
                    list.add(map);
                    // setPmgsyList receives the same list object after each add, so once the loop
                    // ends it holds every row. When the array is empty, the setter is never called
                    // and the previously stored list is left as it was.
                    AreaOfficer.getHouseNearMeObject().setPmgsyList(list);
                }
            }
            // NSAP counts and report URLs follow the last-row-wins rule for their six preference
            // keys.
            JSONArray nsap_statistics = jo.getJSONArray("NSAP_Statistics");
            if (nsap_statistics.length() > 0) {
                for (int i = 0; i < nsap_statistics.length(); i++) {
                    JSONObject jsonObject = nsap_statistics.getJSONObject(i);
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
            // DDUGKY and RURBAN rows are read into locals only. Each key is still required, and
            // getInt needs numbers in RURBAN, so a bad row throws to the outer catch and the later
            // arrays are skipped.
            JSONArray DDUGKY_Contactus = jo.getJSONArray("DDUGKY_Contactus");
            if (DDUGKY_Contactus.length() > 0) {
                for (int i = 0; i < DDUGKY_Contactus.length(); i++) {
                    JSONObject jsonObject = DDUGKY_Contactus.getJSONObject(i);
                    String district_name = jsonObject.getString("district_name");
                    String state_name = jsonObject.getString("state_name");
                    String Updateon = DateFactory.getInstance().formatDate("yyyy-MM-dd'T'HH:mm:ss", "dd-MMM-yyyy, hh:mm a", jsonObject.getString("Updateon"));
                }
            }
            JSONArray RURBAN_Statistics = jo.getJSONArray("RURBAN_Statistics");
            if (RURBAN_Statistics.length() > 0) {
                for (int i = 0; i < RURBAN_Statistics.length(); i++) {
                    JSONObject jsonObject = RURBAN_Statistics.getJSONObject(i);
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
            // This block has its own try, so a missing "14FinanceCommission" array or key is only
            // logged and parsing goes on to GPDP.
            try {
                JSONArray FinanceCommission = jo.getJSONArray("14FinanceCommission");
                if (FinanceCommission.length() > 0) {
                    for (int i = 0; i < FinanceCommission.length(); i++) {
                        JSONObject jsonObject = FinanceCommission.getJSONObject(i);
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

            // GPDP is isolated in the same way, so its failures do not stop the MissionAntyodaya
            // arrays that follow.
            try {
                JSONArray GPDP_Statistics = jo.getJSONArray("GPDP_Statistics");
                if (GPDP_Statistics.length() > 0) {
                    for (int i = 0; i < GPDP_Statistics.length(); i++) {
                        JSONObject jsonObject = GPDP_Statistics.getJSONObject(i);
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

            // The MissionAntyodaya arrays sit outside any inner try, so if either is missing, the
            // method ends in the outer catch.
            JSONArray MissionAntyodaya_TotalGPUploaded = jo.getJSONArray("MissionAntyodaya_TotalGPUploaded");
            if (MissionAntyodaya_TotalGPUploaded.length() > 0) {
                for (int i = 0; i < MissionAntyodaya_TotalGPUploaded.length(); i++) {
                    JSONObject jsonObject = MissionAntyodaya_TotalGPUploaded.getJSONObject(i);
                    String TotalGPUploaded = jsonObject.getString("TotalGPUploaded");
                }
            }
            JSONArray MissionAntyodaya_Statistics = jo.getJSONArray("MissionAntyodaya_Statistics");
            if (MissionAntyodaya_Statistics.length() > 0) {
                for (int i = 0; i < MissionAntyodaya_Statistics.length(); i++) {
                    JSONObject jsonObject = MissionAntyodaya_Statistics.getJSONObject(i);
                    String SectorName = jsonObject.getString("SectorName");
                    String GPScore = jsonObject.getString("GPScore");
                    String MaxScore = jsonObject.getString("MaxScore");
                    String UpdateOn = DateFactory.getInstance().formatDate("yyyy-MM-dd'T'HH:mm:ss", "dd-MMM-yyyy, hh:mm a", jsonObject.getString("UpdateOn"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the default back behaviour with an exit confirmation and never calls super. The
     * saved citizen scheme is cleared before the dialog appears, so it is cleared even if the user
     * cancels. TextUtils.equals treats a null locale as not "en", so the alternative-language
     * texts are used in that case.
     */
    @Override
    public void onBackPressed() {
        AreaOfficer.getPreferenceManager().setCitizenScheme("");
        String conditionExit, msg, Confirm, cancel;
        String lang = AreaOfficer.getPreferenceManager().getLocale();
        conditionExit = (TextUtils.equals(lang, "en")) ? "Exit App" : "निकास";
        msg = (TextUtils.equals(lang, "en")) ? "Are you sure you want to close the app?" : "क्या आप वाकई ऐप को बंद करना चाहते हैं?";
        Confirm = (TextUtils.equals(lang, "en")) ? "OK" : "ठीक";
        cancel = (TextUtils.equals(lang, "en")) ? "Cancel" : "रद्द करें";
        new SweetAlertDialog(DashboardActivity_LocationActivity.this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(conditionExit)
                .setContentText(msg)
                .setConfirmText(Confirm)
                .setCancelText(cancel)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                         // Cancel clears the saved scheme again and closes the dialog, leaving the
                         // activity open.
                         AreaOfficer.getPreferenceManager().setCitizenScheme("");
                        sDialog.dismissWithAnimation();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // Confirm closes the dialog and finishes this activity instead of calling
                        // the default back handling.
                        sDialog.dismissWithAnimation();
                        finish();
                    }
                })
                .show();
    }

    /**
     * Refetches scheme data whenever the activity comes back to the foreground, for example after
     * returning from a tile's activity. api() runs before super.onResume().
     */
    @Override
    protected void onResume() {
        api();
        super.onResume();
    }
}
