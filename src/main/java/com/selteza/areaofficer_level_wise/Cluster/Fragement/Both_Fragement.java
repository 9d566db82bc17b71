/*
 * Shows every clustered work from the shared house-near-me list as a map marker and opens a detail
 * dialog when a marker's info window is tapped. onCreateView fetches the list and requests the
 * child map asynchronously, and onMapReady then adds the markers, moves the camera and installs
 * the click listener. Both drawing and clicking read the same arrayList field, so a click is
 * matched against the list loaded at creation. Tapped markers are identified only by their title,
 * which holds the beneficiary id. updateCurrentLocation adds a marker titled "Current Location",
 * which the listener treats separately.
 */
package com.selteza.areaofficer_level_wise.Cluster.Fragement;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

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
import com.selteza.areaofficer_level_wise.R;
import com.selteza.areaofficer_level_wise.util.CommonMethods;
import com.selteza.areaofficer_level_wise.util.Constants;
import com.selteza.areaofficer_level_wise.util.GlobalLocationService;

import java.util.ArrayList;
import java.util.HashMap;

public class Both_Fragement extends Fragment implements Constants, OnMapReadyCallback {

    private GoogleMap googleMap;
    /**
     * Written only by updateCurrentLocation, from the static coordinates held in CommonMethods.
     */
    double current_latitude = 0.0, current_longitude = 0.0;
    /**
     * Each entry is a string map keyed by beneficiary_id, beneficiary_name, Latitude, Longitude,
     * workName, clusterName, districtName, stateName and imgData, all of which are read below.
     */
    ArrayList<HashMap<String, String>> arrayList;
    /**
     * Kept as a field and overwritten on each loop pass, so every marker gets the icon chosen just
     * before its addMarker call.
     */
    BitmapDescriptor icon1;
    /**
     * Chooses which entries get markers. With "both", entries whose beneficiary_name is not "both"
     * still take the second branch, so every entry is drawn.
     */
    String status = "both";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_both__fragement, container, false);
        // Loaded before getMapAsync so that the list is in place when onMapReady iterates it.
        arrayList = AreaOfficer.getHouseNearMeObject().getClusterList();

        // The map is a child fragment declared in the inflated layout under id map, so the lookup
        // works only after inflation above.
        SupportMapFragment supportMapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        // onMapReady runs later, once the map is ready, not during this call.
        supportMapFragment.getMapAsync(this);
        return view;
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored so that updateCurrentLocation can add its marker to the same map.
        this.googleMap = googleMap;
        for (final HashMap<String, String> details : arrayList) {
            MarkerOptions markerOptions = new MarkerOptions();
            String beneficiary_name = details.get("beneficiary_name");
            // Double.parseDouble throws on a missing or non-numeric value, which ends the loop and
            // leaves later entries without markers.
            double latitude = Double.parseDouble(details.get("Latitude"));
            double longitude = Double.parseDouble(details.get("Longitude"));
            final LatLng latLng = new LatLng(latitude, longitude);
            // Example: beneficiary_name "both" matches here; status is "both", not "Completed", so
            // that marker gets location_marker_1.
            if (beneficiary_name.equals(status)) {
                if (TextUtils.equals(status, "Completed")) {
                    icon1 = BitmapDescriptorFactory.fromResource(R.mipmap.location_marker_home);
                } else {
                    icon1 = BitmapDescriptorFactory.fromResource(R.mipmap.location_marker_1);
                }
                markerOptions.position(latLng).icon(icon1).title(details.get("beneficiary_id")).snippet(details.get("beneficiary_name"));
                googleMap.addMarker(markerOptions);
            } else if (status.equals("both")) {
                // Example: an entry named "Completed" gets the home marker, and "Ongoing" or any
                // other name gets location_marker_1.
                if (TextUtils.equals(beneficiary_name, "Completed")) {
                    icon1 = BitmapDescriptorFactory.fromResource(R.mipmap.location_marker_home);
                } else {
                    icon1 = BitmapDescriptorFactory.fromResource(R.mipmap.location_marker_1);
                }
                markerOptions.position(latLng).icon(icon1).title(details.get("beneficiary_id")).snippet(details.get("beneficiary_name"));
                googleMap.addMarker(markerOptions);
            }

            // The camera is recentred on every pass, so after the loop it rests on the last
            // entry's position at zoom 10. An empty list leaves the camera unmoved and sets no
            // listener.
            CameraUpdate center = CameraUpdateFactory.newLatLng(latLng);
            CameraUpdate zoom = CameraUpdateFactory.zoomTo(10);

            googleMap.moveCamera(center);
            googleMap.animateCamera(zoom);

            // The map holds one info-window listener, so each pass replaces the previous one. The
            // one left in effect reads the arrayList field and the clicked marker, so every copy
            // behaves the same.
            googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {

                @Override
                public void onInfoWindowClick(Marker marker) {

                    // A marker title is the beneficiary id, except for the marker added by
                    // updateCurrentLocation.
                    if (marker.getTitle().equals("Current Location")) {

                        Toast.makeText(getActivity(), "Current Location", Toast.LENGTH_SHORT).show();
                    } else {

                        // The id and snippet are published to the shared detail-tabs object before
                        // the lookup, so that object is updated even when no list entry matches.
                        HashMap<String, String> hashMap = new HashMap();
                        hashMap.put("beneficiary_id", marker.getTitle());
                        hashMap.put("beneficiary_name", marker.getSnippet());
                        AreaOfficer.getBeneficiaryDetailsTabsObject().setHashMap(hashMap);
                        // The list is scanned in full. Each entry whose beneficiary_id equals the
                        // title opens its own dialog, so duplicate ids stack dialogs.
                        for (HashMap<String, String> hashMap1 : arrayList) {

                            if (TextUtils.equals(hashMap1.get("beneficiary_id"), marker.getTitle())) {

                                final Dialog dialog = new Dialog(getActivity());
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.activity_beneficiary_detail_tabs);
                                ImageView imageData = dialog.findViewById(R.id.Imagedata);
                                TextView work_code = dialog.findViewById(R.id.work_code);
                                TextView work_name = dialog.findViewById(R.id.work_name);
                                TextView cluster = dialog.findViewById(R.id.cluster);
                                TextView overall_risk_cover = dialog.findViewById(R.id.overall_risk_cover);
                                TextView tVstatename = dialog.findViewById(R.id.tVstatename);
                                work_code.setText(hashMap1.get("beneficiary_id"));
                                work_name.setText(hashMap1.get("workName"));
                                cluster.setText(hashMap1.get("clusterName"));
                                overall_risk_cover.setText(hashMap1.get("districtName"));
                                tVstatename.setText(hashMap1.get("stateName"));
                                String stringImage = hashMap1.get("imgData");
                                // Base64.decode throws on malformed input. decodeByteArray returns
                                // null for bytes that are not an image, which leaves the ImageView
                                // empty.
                                byte[] imageBytes = Base64.decode(stringImage, Base64.DEFAULT);
                                Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                                imageData.setImageBitmap(bitmap);
                                dialog.show();
                            }
                        }


                    }

                }
            });

        }

    }


    private void updateCurrentLocation() {

        Intent intent = new Intent(getContext(), GlobalLocationService.class);
        // startService returns without waiting for the service, so the coordinates read next are
        // whatever CommonMethods already holds.
        getActivity().startService(intent);


        current_latitude = CommonMethods.latitude;
        current_longitude = CommonMethods.longitude;
        MarkerOptions markerOptions = new MarkerOptions();

        final LatLng latLng = new LatLng(current_latitude, current_longitude);

        BitmapDescriptor icon1 = BitmapDescriptorFactory.fromResource(R.mipmap.location_marker_1);

        // This title is the one the info-window listener checks to show a toast instead of opening
        // a dialog. googleMap must already be set by onMapReady.
        markerOptions.position(latLng).title("Current Location").icon(icon1);
        googleMap.addMarker(markerOptions);

    }

}
