/*
 * Shows the officer's dashboard, made of a drawer, a header with the saved name and location, and
 * one card per row of the schemes table. The card list is re-read from the database each time the
 * screen comes to the front. onResume puts this instance, a fresh list and a fresh adapter into
 * static fields before refresh runs, so the static sync and click always act on the dashboard that
 * resumed last. sync posts one scheme code to the question service and stores the returned levels,
 * then the questions only if the levels were stored. It then re-reads the cards whatever the
 * outcome. click opens LevelsActivity1 with the scheme and the saved visit id.
 */
package com.selteza.areaofficer_level_wise.dashboard;

import android.annotation.SuppressLint;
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

import com.selteza.areaofficer_level_wise.AreaOfficer;
import com.selteza.areaofficer_level_wise.OnlineOffline.OfflineSyncActivity;
import com.selteza.areaofficer_level_wise.R;
import com.selteza.areaofficer_level_wise.database.DataBaseHelper;
import com.selteza.areaofficer_level_wise.levels.LevelsActivity1;
import com.selteza.areaofficer_level_wise.util.CommonMethods;
import com.selteza.areaofficer_level_wise.util.WebServiceCall;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The area officer's home: the location in the header, the drawer, and one card per stored scheme.
 * DashboardAdapter calls the static sync and click, so the current screen is kept in a static field.
 */
public class DashboardActivity extends AppCompatActivity {
    /**
     * Set in onResume, not onCreate, so it names the dashboard resumed most recently; sync and
     * click use it as their Context and to start activities.
     */
    @SuppressLint("StaticFieldLeak")
    private static DashboardActivity mActivity;
    /**
     * Shared with the static methods: dataBaseHelper is created in onCreate, while arrayList,
     * dashboardAdapter and emptyTextView are replaced on every onResume.
     */
    private static DataBaseHelper dataBaseHelper;
    private static ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();
    private static DashboardAdapter dashboardAdapter;
    private static TextView emptyTextView;
    private RecyclerView recyclerView;
    private TextView headTextView, locationTextView, textViewLocation1;
    private ImageView backImageView, navImageView;
    private ActionBarDrawerToggle actionBarDrawerToggle;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        dataBaseHelper = new DataBaseHelper(getApplicationContext());
        mDrawerList = findViewById(R.id.left_drawer);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        CommonMethods.populateNavigationDrawer(this, mDrawerLayout, mDrawerList, actionBarDrawerToggle, getApplicationContext());
        backImageView = findViewById(R.id.imageViewBack);
        navImageView = findViewById(R.id.imageViewNav);
        // A top-level screen, so the nav icon that opens the start-side drawer takes the back
        // arrow's place.
        backImageView.setVisibility(View.GONE);
        navImageView.setVisibility(View.VISIBLE);
        navImageView.setOnClickListener(view -> mDrawerLayout.openDrawer(GravityCompat.START));
        headTextView = findViewById(R.id.textViewHead);
        headTextView.setVisibility(View.VISIBLE);
        headTextView.setText(getString(R.string.dash_title));

        // Header: the officer's name, then "Block,Panchayat" with each word capitalised.
        locationTextView = findViewById(R.id.textViewLocation);
        textViewLocation1 = findViewById(R.id.textViewLocation1);
        locationTextView.setText(AreaOfficer.getPreferenceManager().getName());
        // Each part keeps only its first letter upper case, so a block "nORTH ZONE" and a
        // panchayat "east" show as "North zone,East".
        textViewLocation1.setText(capitalise(AreaOfficer.getPreferenceManager().getBlockName()) + ","
                + capitalise(AreaOfficer.getPreferenceManager().getPanchayatName()));

        // The adapter is attached in onResume, so the list is rebuilt each time the screen
        // returns.
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * The dashboard in front owns the statics and shows the schemes stored now.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mActivity = this;
        emptyTextView = findViewById(R.id.textViewEmpty);
        // A fresh list goes to a fresh adapter here. refresh then fills this same list in place,
        // so the adapter and arrayList must keep pointing at one object.
        arrayList = new ArrayList<>();
        dashboardAdapter = new DashboardAdapter(this, arrayList);
        recyclerView.setAdapter(dashboardAdapter);
        refresh();
    }

    /**
     * Only the first character is upper-cased and the rest lower-cased, e.g. "nEW dELHI" gives
     * "New delhi"; an empty string stays empty.
     */
    private static String capitalise(String value) {
        return value.isEmpty() ? "" : value.substring(0, 1).toUpperCase() + value.substring(1).toLowerCase();
    }

    /**
     * Reads the stored schemes again into the adapter's list.
     */
    private static void refresh() {
        // The list is cleared and refilled instead of replaced because the adapter holds this
        // reference; notifyDataSetChanged then redraws every card.
        arrayList.clear();
        arrayList.addAll(dataBaseHelper.getSchemes());
        dashboardAdapter.notifyDataSetChanged();
        // The empty message shows exactly when the schemes table has no rows.
        emptyTextView.setVisibility(arrayList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Fetches one scheme's levels and questions (the call OfflineSyncActivity makes per scheme) and
     * stores them under OfflineSyncActivity's login code, then refreshes the cards.
     */
    public static void sync(String schemeCode) {
        // Captured once so all three callbacks use the dashboard that started the request, even if
        // another resumes before the reply.
        final DashboardActivity activity = mActivity;
        final ACProgressFlower dialog = new ACProgressFlower.Builder(activity).direction(ACProgressConstant.DIRECT_CLOCKWISE).themeColor(Color.WHITE).text(activity.getString(R.string.loading)).fadeColor(Color.DKGRAY).build();
        // The progress dialog stays up until one of the three callbacks dismisses it.
        dialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("schemeCode", schemeCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Read before the asynchronous call, so the stored questions carry the login code current
        // when the request was sent.
        final String finalCode = OfflineSyncActivity.loginCode();
        WebServiceCall.getWebServiceCallInstance("https://areaofficer.nic.in/Question")
                .post(jsonObject, activity.getApplicationContext())
                .executeAsync(new WebServiceCall.WebServiceCallBackHandler() {
                    @Override
                    public void onServiceCallSucceed(String serviceName, String responseData) {
                        dialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(responseData);
                            JSONArray jsonArray = jsonObject.getJSONArray("result");
                            // Questions are written only when the levels were stored. If any item
                            // of "result" is not an object, insertLevels returns false, and both
                            // tables keep this scheme's earlier rows.
                            if (dataBaseHelper.insertLevels(jsonArray, schemeCode)) {
                                dataBaseHelper.insertQuestions(jsonArray, schemeCode, finalCode);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // All three callbacks end in refresh, so the cards match the database
                        // after success, a parse error or a failure.
                        refresh();
                    }

                    @Override
                    public void onServiceStatusFailed(String serviceName, String status) {
                        dialog.dismiss();
                        // The default text is used unless the status parses as JSON with a
                        // "message" field. The scheme code is appended either way, e.g. "Scheme
                        // closed (S01)".
                        String message = activity.getString(R.string.error_message);
                        try {
                            JSONObject jsonObject = new JSONObject(status);
                            message = jsonObject.getString("message");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        Toast.makeText(activity, message + " (" + schemeCode + ")", Toast.LENGTH_SHORT).show();
                        refresh();
                    }

                    @Override
                    public void onServiceCallFailed(String serviceName, Exception e) {
                        dialog.dismiss();
                        Toast.makeText(activity, activity.getString(R.string.error_message) + " (" + schemeCode + ")", Toast.LENGTH_SHORT).show();
                        refresh();
                    }
                }, "OTPVerify");
    }

    /**
     * Opens the scheme's levels for the current visit.
     */
    public static void click(String schemeCode, String schemeName) {
        Intent intent = new Intent(mActivity, LevelsActivity1.class);
        intent.putExtra("schemeCode", schemeCode);
        intent.putExtra("schemeName", schemeName);
        // The visit id is the one LocationActivity saves for an officer's tour.
        intent.putExtra("visit_id", AreaOfficer.getPreferenceManager().getVisitId());
        mActivity.startActivity(intent);
    }
}
