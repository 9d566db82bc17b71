/*
 * Shows only the works whose beneficiary_name is exactly "Ongoing" as map markers, and loads a
 * work's details from the backend when its info window is tapped. onCreateView applies the stored
 * locale, loads the shared cluster list and requests the map asynchronously, and onMapReady adds
 * the markers and the click listener. A tap is matched by marker title against beneficiary_id in
 * the same list field. For each match a dialog is shown at once and filled when the GET response
 * arrives. A progress spinner covers each request and is dismissed on success or error.
 */
package com.selteza.areaofficer_level_wise.Cluster.Fragement;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cc.cloudist.acplibrary.ACProgressConstant;
import cc.cloudist.acplibrary.ACProgressFlower;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.selteza.areaofficer_level_wise.AreaOfficer;
import com.selteza.areaofficer_level_wise.Pmayg.AppController;
import com.selteza.areaofficer_level_wise.R;
import com.selteza.areaofficer_level_wise.util.CommonMethods;
import com.selteza.areaofficer_level_wise.util.Constants;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Ongoing_Fragement extends Fragment implements Constants, OnMapReadyCallback {

    private GoogleMap googleMap;
    double current_latitude = 0.0, current_longitude = 0.0;
    /**
     * Shared cluster list from the house-near-me object, read both while drawing and on each
     * click.
     */
    ArrayList<HashMap<String, String>> arrayList;
    /**
     * Reassigned on each pass before addMarker. With status "Ongoing" it is always
     * location_marker_1.
     */
    BitmapDescriptor icon1;
    /**
     * Only entries whose beneficiary_name equals this value get markers. The "both" branch below
     * is never taken.
     */
    String status = "Ongoing";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A null or non-"en" preference selects "hi", because TextUtils.equals handles null. This
        // runs before the labels are resolved in onMapReady.
        String language = AreaOfficer.getPreferenceManager().getLocale();
        if (TextUtils.equals(language, "en"))
            CommonMethods.setLocale("en", getResources());
        else
            CommonMethods.setLocale("hi", getResources());

        final View view = inflater.inflate(R.layout.fragment_both__fragement, container, false);
        // Loaded before the map is requested so that onMapReady can iterate it.
        arrayList = AreaOfficer.getHouseNearMeObject().getClusterList();


        SupportMapFragment supportMapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        // onMapReady fires later. The map fragment is found only because the layout was inflated
        // above.
        supportMapFragment.getMapAsync(this);
        return view;
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;

        // The snippet is this localized string for every marker, because the check below assigns
        // the same resource. Tapping a marker therefore passes the label, not the raw name, to the
        // detail-tabs object.
        String label = getString(R.string.ongoing_cluster);
        for (final HashMap<String, String> details : arrayList) {
            // A null beneficiary_name throws at the equals calls, which ends the loop.
            String beneficiary_name = details.get("beneficiary_name");

            if (beneficiary_name.equals("Ongoing") || beneficiary_name.equals("चल रहे")) {

                label = getString(R.string.ongoing_cluster);
            }

            MarkerOptions markerOptions = new MarkerOptions();

            // Double.parseDouble throws on a missing or non-numeric coordinate, which leaves later
            // entries undrawn.
            double latitude = Double.parseDouble(details.get("Latitude"));
            double longitude = Double.parseDouble(details.get("Longitude"));
            final LatLng latLng = new LatLng(latitude, longitude);

            // Example: "Ongoing" matches. status is not "Completed", so the marker uses
            // location_marker_1. A "Completed" entry is not drawn but still recentres the camera.
            if (beneficiary_name.equals(status)) {
                if (TextUtils.equals(status, "Completed")) {
                    icon1 = BitmapDescriptorFactory.fromResource(R.mipmap.location_marker_home);
                } else {
                    icon1 = BitmapDescriptorFactory.fromResource(R.mipmap.location_marker_1);
                }
                markerOptions.position(latLng).icon(icon1).title(details.get("beneficiary_id")).snippet(label);
                googleMap.addMarker(markerOptions);
            } else if (status.equals("both")) {
                if (TextUtils.equals(beneficiary_name, "Completed")) {
                    icon1 = BitmapDescriptorFactory.fromResource(R.mipmap.location_marker_home);
                } else {
                    icon1 = BitmapDescriptorFactory.fromResource(R.mipmap.location_marker_1);
                }
                markerOptions.position(latLng).icon(icon1).title(details.get("beneficiary_id")).snippet(label);
                googleMap.addMarker(markerOptions);
            }

            // This runs for every entry, including skipped ones, so the camera settles on the last
            // list entry at zoom 10. An empty list leaves it unmoved.
            CameraUpdate center = CameraUpdateFactory.newLatLng(latLng);
            CameraUpdate zoom = CameraUpdateFactory.zoomTo(10);

            googleMap.moveCamera(center);
            googleMap.animateCamera(zoom);

            // Only one info-window listener is kept by the map, so each pass replaces the previous
            // one with an equivalent copy.
            googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {

                @Override
                public void onInfoWindowClick(Marker marker) {

                    // No marker in this class is titled this way, so every tap reaches the lookup.
                    if (marker.getTitle().equals("Current Location")) {

                        return;
                    } else {

                        HashMap<String, String> hashMap = new HashMap();
                        hashMap.put("beneficiary_id", marker.getTitle());
                        hashMap.put("beneficiary_name", marker.getSnippet());
                        // The shared detail-tabs object is updated before matching, even when no
                        // entry has this id.
                        AreaOfficer.getBeneficiaryDetailsTabsObject().setHashMap(hashMap);
                        for (HashMap<String, String> hashMap1 : arrayList) {

                            // The whole list is scanned, so duplicate ids open several dialogs and
                            // send several requests.
                            if (TextUtils.equals(hashMap1.get("beneficiary_id"), marker.getTitle())) {

                                final Dialog dialog = new Dialog(getActivity());
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.activity_beneficiary_detail_tabs);
                                final ImageView Imagedata = dialog.findViewById(R.id.Imagedata);
                                final TextView work_code = dialog.findViewById(R.id.work_code);
                                final TextView work_name = dialog.findViewById(R.id.work_name);
                                final TextView cluster = dialog.findViewById(R.id.cluster);
                                final TextView overall_risk_cover = dialog.findViewById(R.id.overall_risk_cover);
                                final TextView tVstatename = dialog.findViewById(R.id.tVstatename);

                                String beneficiaryId = hashMap1.get("beneficiary_id");
                                // The spinner is dismissed in both the success and error
                                // callbacks, so it closes however the request ends.
                                ACProgressFlower progressDialog = new ACProgressFlower.Builder(getActivity())
                                        .direction(ACProgressConstant.DIRECT_CLOCKWISE)
                                        .themeColor(Color.WHITE)
                                        .text(getString(R.string.loading))
                                        .fadeColor(Color.DKGRAY).build();
                                progressDialog.show();

                                // The beneficiary id becomes the final path segment, and
                                // CommonMethods.backendUrl transforms the URL before it is sent.
                                String url = "https://portal.example/index.php/area_officer_app/getWorkGeoTaggedImage/YOUR_API_KEY" + "/" + beneficiaryId;
                                JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, CommonMethods.backendUrl(url), null, new Response.Listener<JSONObject>() {
                                    @Override
                                    public void onResponse(JSONObject response) {

                                        progressDialog.dismiss();

                                        // Every getString call runs before any setText, so one
                                        // missing key, including the unused component_name, throws
                                        // JSONException and leaves all dialog views blank.
                                        String workCode, workName, clusterName, districtName, stateName, component_name, ImgData;
                                        try {

                                            workCode = response.getString("workCode");
                                            workName = response.getString("workName");
                                            clusterName = response.getString("clusterName");
                                            districtName = response.getString("districtName");
                                            stateName = response.getString("stateName");
                                            component_name = response.getString("component_name");
                                            ImgData = response.getString("imgData");

                                            work_code.setText(workCode);
                                            work_name.setText(workName);
                                            cluster.setText(clusterName);
                                            overall_risk_cover.setText(districtName);
                                            tVstatename.setText(stateName);

                                            // Malformed Base64 throws outside this catch. Bytes
                                            // that are not an image decode to null and leave the
                                            // ImageView empty.
                                            byte[] imageBytes = Base64.decode(ImgData, Base64.DEFAULT);
                                            Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                                            Imagedata.setImageBitmap(bitmap);


                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        // On error only the spinner closes, and the dialog already
                                        // on screen keeps its empty views.
                                        progressDialog.dismiss();
                                    }
                                });
                                // Every click shares the app's one request queue.
                                AppController.getInstance(getActivity()).addToRequestQueue(request);
                                // The dialog is shown right after the request is queued, so its
                                // fields appear once the response arrives.
                                dialog.show();
                                // getWindow is called after show, when the transparent background
                                // is applied to the dialog's window.
                                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            }
                        }


                    }

                }
            });

        }

    }


}
