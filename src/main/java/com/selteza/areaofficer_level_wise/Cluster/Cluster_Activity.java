/*
 * Fetches the cluster works for the user's district and hosts the tab fragments for ongoing and
 * completed works. onCreate wires the tab headers and the back button, then calls getClusterApi.
 * getClusterApi shows a blocking progress dialog, requests the works, loads the ongoing tab, and
 * stores the parsed rows in the shared HouseNearMe object, where Cluster reads them. Adapt builds
 * a richer list from a bundled JSON asset and stores it in the same place. Back navigation sends
 * citizen logins to the location dashboard before this screen closes.
 */
package com.selteza.areaofficer_level_wise.Cluster;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cc.cloudist.acplibrary.ACProgressConstant;
import cc.cloudist.acplibrary.ACProgressFlower;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.maps.GoogleMap;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.selteza.areaofficer_level_wise.AreaOfficer;
import com.selteza.areaofficer_level_wise.Cluster.Fragement.Compleated_Fragement;
import com.selteza.areaofficer_level_wise.Cluster.Fragement.Ongoing_Fragement;
import com.selteza.areaofficer_level_wise.Location_Details.DashboardActivity_LocationActivity;
import com.selteza.areaofficer_level_wise.R;
import com.selteza.areaofficer_level_wise.util.Constants;
import com.selteza.areaofficer_level_wise.util.CommonMethods;

import cz.msebera.android.httpclient.Header;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Cluster_Activity extends AppCompatActivity implements Constants {
    RelativeLayout relative1, relative2, relative3;
    TextView textView1, textView2, textView3, textViewLocation, textViewLocation1, headTextView;
    ImageView imageViewBack;
    ArrayList<String> stateArrayList = new ArrayList<>();
    JSONArray stateJsonArray;
    ArrayList<HashMap<String, String>> arrayList;
    private GoogleMap googleMap;
    double current_latitude = 0, current_longitude = 0;
    String HouseStatus, Lattitude,longitude, regNo;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cluster);
        relative1 = findViewById(R.id.relative1);
        relative2 = findViewById(R.id.relative2);
        relative3 = findViewById(R.id.relative3);
        textView1 = findViewById(R.id.textView1);
        textView2 = findViewById(R.id.textView2);
        textView3 = findViewById(R.id.textView3);
        imageViewBack = findViewById(R.id.imageViewBack);
        headTextView = findViewById(R.id.textViewHead);
        headTextView.setVisibility(View.VISIBLE);
        headTextView.setText(getString(R.string.cluster));
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Citizen logins, under either the English or the Hindi label, get the dashboard
                // started first; other logins simply close this screen.
                String loginType = AreaOfficer.getPreferenceManager().getLogintype();
                if (loginType.equals("Citizen Login") || loginType.equals("नागरिक लॉगिन")) {
                    Intent intent = new Intent(Cluster_Activity.this, DashboardActivity_LocationActivity.class);
                    startActivity(intent);
                    finish();
                }
                // Runs for every login type, so every path through this handler ends the activity.
                finish();
            }
        });



        // Ongoing tab: swaps in its fragment and marks textView1 active with black bold text,
        // greying and unbolding the other labels.
        relative1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFragment(new Ongoing_Fragement());
                textView1.setTextColor(Color.parseColor("#000000"));
                textView2.setTextColor(Color.parseColor("#757575"));
                textView3.setTextColor(Color.parseColor("#757575"));
                textView1.setTypeface(null, Typeface.BOLD);
                textView3.setTypeface(null);
                textView2.setTypeface(null);

            }
        });

        // Completed tab: the same pattern, with textView2 as the active label.
        relative2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFragment(new Compleated_Fragement());

                textView1.setTextColor(Color.parseColor("#757575"));
                textView2.setTextColor(Color.parseColor("#000000"));
                textView3.setTextColor(Color.parseColor("#757575"));
                textView2.setTypeface(null, Typeface.BOLD);
                textView3.setTypeface(null);
                textView1.setTypeface(null);

            }
        });

        // The third label is hidden, although its container keeps a listener. That listener only
        // restyles the labels and loads no fragment.
        textView3.setVisibility(View.GONE);

        relative3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                textView3.setTypeface(null, Typeface.BOLD);
                textView1.setTypeface(null);
                textView2.setTypeface(null);
                textView1.setTextColor(Color.parseColor("#757575"));
                textView2.setTextColor(Color.parseColor("#757575"));
                textView3.setTextColor(Color.parseColor("#000000"));


            }
        });

        // The request runs on every onCreate, so a recreated activity fetches the list again.
        getClusterApi();

    }

    private void getClusterApi() {

        // The dialog is made non-cancelable so the user waits for the response; both the success
        // and failure callbacks dismiss it first.
        final ACProgressFlower dialog;
        dialog = new ACProgressFlower.Builder(this)
                .direction(ACProgressConstant.DIRECT_CLOCKWISE)
                .themeColor(Color.WHITE)
                .text(getString(R.string.loading))
                .fadeColor(Color.DKGRAY).build();
        dialog.show();
        dialog.setCancelable(false);
        // The district code from preferences is the last path segment, so each district gets its
        // own list. The URL goes through CommonMethods.backendUrl before the GET.
        String url = "https://portal.example/index.php/area_officer_app/retireveClusterWorks/" +
                "YOUR_API_KEY/"+AreaOfficer.getPreferenceManager().getDistrictCode();
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        // The client is created on the main thread, so loopj delivers these callbacks there, and
        // they can update views and show dialogs directly.
        asyncHttpClient.get(CommonMethods.backendUrl(url), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                dialog.dismiss();
                try {
                    String response = new String(responseBody);
                    // The backend returns a literal empty array when there are no works, and only
                    // that exact text shows this warning. Confirming it runs onBackPressed, so the
                    // user leaves the screen.
                    if(response.equals("[]")) {
                        SweetAlertDialog alertDialog = new SweetAlertDialog(Cluster_Activity.this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText(getString(R.string.error))
                                .setContentText("No Data Found");
                        alertDialog.setCancelable(false);
                        alertDialog.setConfirmText(getString(R.string.ok))
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        onBackPressed();
                                        sDialog.dismissWithAnimation();
                                    }
                                })
                                .show();
                    }else {
                        // The ongoing tab is requested and highlighted before parsing starts, so
                        // it is shown even if the parse below throws.
                        loadFragment(new Ongoing_Fragement());
                        textView3.setVisibility(View.GONE);
                        textView1.setTypeface(null, Typeface.BOLD);
                        textView3.setTypeface(null);
                        textView2.setTypeface(null);
                        textView2.setTextColor(Color.parseColor("#757575"));
                        textView1.setTextColor(Color.parseColor("#000000"));

                        // Expected shape: an array of rows, each row an array of column arrays.
                        // For example,
                        // [[[{"StateName":..}],[{..},{"WorkCode":"W1","Lattitude":"23.1","Longitude":"77.4","WorkStatus":"Completed",..}]]]
                        // yields one map {beneficiary_id=W1, beneficiary_name=Completed,
                        // Latitude=23.1, Longitude=77.4}.
                        JSONArray jsonArray = new JSONArray(response);
                        ArrayList<HashMap<String, String>> arrayList1 = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONArray rowJsonArray = jsonArray.getJSONArray(i);
                            for (int j = 0; j < rowJsonArray.length(); j++) {
                                JSONArray columnJsonArray = rowJsonArray.getJSONArray(j);
                                // Only columns 0 and 1 are read; any further columns are iterated
                                // over but add nothing.
                                if (j == 0) {
                                    // getString throws if any of these keys is missing, and that
                                    // sends the whole parse to the catch below.
                                    JSONObject columnObject = columnJsonArray.getJSONObject(0);
                                    String stateName = columnObject.getString("StateName");
                                    String GPCode = columnObject.getString("GPCode");
                                    String stateCode = columnObject.getString("StateCode");
                                    String GPName = columnObject.getString("GPName");
                                } else if (j == 1) {
                                    // The work object is taken from index 1 of its column array,
                                    // not index 0. All five keys must be present, because a
                                    // missing one throws.
                                    JSONObject columnObject = columnJsonArray.getJSONObject(1);
                                    String workCode = columnObject.getString("WorkCode");
                                    String Lat = columnObject.getString("Lattitude");
                                    String Lon = columnObject.getString("Longitude");
                                    String workStatus = columnObject.getString("WorkStatus");
                                    String workGeoTaggedImage = columnObject.getString("WorkGeoTaggedImage");

                                    final HashMap<String, String> hashMapBeneficiary = new HashMap<String, String>();
                                    hashMapBeneficiary.put("beneficiary_id", workCode);
                                    // The status goes under beneficiary_name, which Cluster uses
                                    // both to filter markers and as the marker snippet.
                                    hashMapBeneficiary.put("beneficiary_name", workStatus);
                                    hashMapBeneficiary.put("Longitude", Lon);
                                    hashMapBeneficiary.put("Latitude", Lat);
                                    arrayList1.add(hashMapBeneficiary);
                                }


                                // The list is stored after each column, not once at the end. The
                                // same list object grows in place, so rows parsed before a later
                                // failure are already in the shared holder.
                                AreaOfficer.getHouseNearMeObject().setClusterList(arrayList1);
                                Log.e("sdsd", "dsd");
                            }
                        }
                    }

                } catch (Exception e) {
                    dialog.dismiss();
                    // Any exception in this block lands here, including JSON errors and failures
                    // in the fragment or view calls above.
                    Toast.makeText(getApplicationContext(), "JSON Response Invalid", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] error_response, Throwable e) {
                dialog.dismiss();
                // Only 404 and 500 get specific messages. Any other code, including failures with
                // no HTTP response, gets the generic message, and only that branch prints the
                // stack trace.
                if (statusCode == 404) {
                    dialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Requested Response Not Found", Toast.LENGTH_LONG).show();
                } else if (statusCode == 500) {
                    dialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Something went wrong at server end", Toast.LENGTH_LONG).show();
                } else {
                    dialog.dismiss();
                    Toast.makeText(getApplicationContext(), getString(R.string.unable_process), Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }

            }
        });

    }
    /**
     * Builds the cluster list from the bundled asset instead of the network. The asset needs a
     * top-level status of Success and a data array of flat objects. Each object maps to the same
     * four keys getClusterApi uses, plus six descriptive ones such as workName, clusterName and
     * imgData. With any other status, nothing is stored.
     */
    public void Adapt() {
        try {

            JSONObject jsonObject = new JSONObject(loadJSONFromAssets());
            String status = jsonObject.getString("status");
            if (status.equals("Success")) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                final ArrayList<HashMap<String, String>> arrayList = new ArrayList<HashMap<String, String>>();

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        String workCode = jsonObject1.getString("workCode");
                        // Unlike the network response, fields sit directly on each data object,
                        // under keys such as workCode, HouseStatus and longitude.
                        String HouseStatus = jsonObject1.getString("HouseStatus");
                        String longitude = jsonObject1.getString("longitude");
                        String Lattitude = jsonObject1.getString("Lattitude");
                        String workName = jsonObject1.getString("workName");
                        String clusterName = jsonObject1.getString("clusterName");
                        String districtName = jsonObject1.getString("districtName");
                        String stateName = jsonObject1.getString("stateName");
                        String component_name = jsonObject1.getString("component_name");
                        String imgData = jsonObject1.getString("imgData");
                        final HashMap<String, String> hashMapBeneficiary = new HashMap<String, String>();
                        hashMapBeneficiary.put("beneficiary_id", workCode);
                        hashMapBeneficiary.put("beneficiary_name", HouseStatus);
                        hashMapBeneficiary.put("Longitude", longitude);
                        hashMapBeneficiary.put("Latitude", Lattitude);
                        hashMapBeneficiary.put("workName", workName);
                        hashMapBeneficiary.put("clusterName", clusterName);
                        hashMapBeneficiary.put("districtName", districtName);
                        hashMapBeneficiary.put("stateName", stateName);
                        hashMapBeneficiary.put("component_name", component_name);
                        hashMapBeneficiary.put("imgData", imgData);
                        arrayList.add(hashMapBeneficiary);

                    }

                // The shared list is replaced only after every row has parsed, so one bad row
                // leaves the previous list in place. getClusterApi stores while parsing instead.
                AreaOfficer.getHouseNearMeObject().setClusterList(arrayList);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole asset into a buffer sized by available() and decodes it as UTF-8. Returns
     * null when the asset cannot be opened or read, and Adapt's catch then absorbs the resulting
     * parse failure.
     */
    private String loadJSONFromAssets() {
        String json = null;
        try {
            InputStream is = getApplicationContext().getAssets().open("work_details_cluster.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            json = new String(buffer, "UTF-8");
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }





    /**
     * method to load fragment
     *
     * @param fragment fragment to show in the content frame
     */
    private void loadFragment(Fragment fragment) {
        // load fragment
        FragmentManager fragmentManager = getSupportFragmentManager();
        // replace removes whatever fragment is in content_frames, so switching tabs never stacks
        // fragments. commit schedules the change rather than applying it immediately.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.content_frames, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        // Uses the same branching as the header back button. super.onBackPressed is not called, so
        // finish is what closes the screen on both paths.
        String loginType = AreaOfficer.getPreferenceManager().getLogintype();
        // Both language variants of the citizen login label, as in the header back button.
        if (loginType.equals("Citizen Login") || loginType.equals("नागरिक लॉगिन")) {
            Intent intent = new Intent(this, DashboardActivity_LocationActivity.class);
            startActivity(intent);
            finish();
        }
        finish();
    }
}
