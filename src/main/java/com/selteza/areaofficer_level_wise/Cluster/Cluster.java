/*
 * Plots the cluster works held in the shared HouseNearMe object as markers on a Google map inside
 * this fragment. onCreateView takes the list and asks the child map fragment for its map; the map
 * arrives later in onMapReady. onMapReady walks the list, adds a marker for each entry the status
 * field selects, and recentres the camera. Tapping a work marker's info window copies its code and
 * status into the shared beneficiary-details object.
 */
package com.selteza.areaofficer_level_wise.Cluster;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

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

public class Cluster extends Fragment implements Constants, OnMapReadyCallback {

    RelativeLayout relative1,  relative2, relative3;
    BitmapDescriptor icon1;
    /**
     * Rows built in Cluster_Activity, keyed beneficiary_id (work code), beneficiary_name (work
     * status), Latitude and Longitude, with the coordinates stored as text.
     */
    ArrayList<HashMap<String, String>> arrayList;
    private   GoogleMap googleMap;
    double current_latitude=0, current_longitude=0;
    /**
     * Marker filter: an entry is drawn when its work status equals this text, or every entry is
     * drawn when this is "both".
     */
    String status="Completed";
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_cluster, container, false);
        relative1 = view.findViewById(R.id.relative1);
        relative2 = view.findViewById(R.id.relative2);
        relative3 = view.findViewById(R.id.relative3);
        // This list must be set before the map is ready, since onMapReady iterates it without a
        // null check.
        arrayList = AreaOfficer.getHouseNearMeObject().getClusterList();
        // No markers can be added here; getMapAsync hands the map to onMapReady on this fragment
        // once it is usable.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        setClickListeners();

        return view;
    }

    private void setClickListeners() {
        relative1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        relative2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        relative3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        for (HashMap<String, String> hashMap : arrayList) {

            // Despite the key name, this value is the work status that Cluster_Activity stored.
            String workStatus = hashMap.get("beneficiary_name");

            MarkerOptions markerOptions = new MarkerOptions();
            // parseDouble throws on a missing or non-numeric coordinate, which ends the loop for
            // all remaining entries.
            LatLng currentLocation = new LatLng(Double.parseDouble(hashMap.get("Latitude")), Double.parseDouble(hashMap.get("Longitude")));

            if (workStatus.equals(status)) {

                icon1 = BitmapDescriptorFactory.fromResource(R.mipmap.location_marker_1);
                // With the filter at "Completed", matching entries swap the default icon for the
                // home icon.
                if (TextUtils.equals(status, "Completed"))
                    icon1 = BitmapDescriptorFactory.fromResource(R.mipmap.location_marker_home);
                // The title carries the work code and the snippet carries the status; the
                // info-window listener reads both back.
                markerOptions.position(currentLocation).icon(icon1).title(hashMap.get("beneficiary_id")).snippet(hashMap.get("beneficiary_name"));
                googleMap.addMarker(markerOptions);
            } else if (status.equals("both")) {
                icon1 = BitmapDescriptorFactory.fromResource(R.mipmap.location_marker_1);
                if (TextUtils.equals(workStatus, "Completed"))
                    icon1 = BitmapDescriptorFactory.fromResource(R.mipmap.location_marker_home);
                markerOptions.position(currentLocation).icon(icon1).title(hashMap.get("beneficiary_id")).snippet(hashMap.get("beneficiary_name"));
                googleMap.addMarker(markerOptions);
            }


            // The camera moves inside the loop, so the view ends centred on the last entry at zoom
            // 10, even if that entry got no marker.
            CameraUpdate center = CameraUpdateFactory.newLatLng(currentLocation);
            CameraUpdate zoom = CameraUpdateFactory.zoomTo(10);
            googleMap.moveCamera(center);
            googleMap.animateCamera(zoom);

            // This is set again on every pass; each listener is identical, so the last one set is
            // the one in effect.
            googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick(Marker marker) {
                    // The marker titled Current Location comes from updateCurrentLocation and is
                    // skipped, so only work markers reach the details object.
                    if (!marker.getTitle().equals("Current Location")) {

                        HashMap<String, String> hashMapBeneficiaryDetails = new HashMap<String, String>();
                        hashMapBeneficiaryDetails.put("beneficiary_id", marker.getTitle());
                        hashMapBeneficiaryDetails.put("beneficiary_name", marker.getSnippet());
                        AreaOfficer.getBeneficiaryDetailsTabsObject().setHashMap(hashMapBeneficiaryDetails);
                    }
                }
            });

        }



    }

    /**
     * Starts the location service and places a marker at the coordinates CommonMethods holds at
     * that moment. Those may be earlier or zero values, since the service has only just been
     * started. googleMap must already have been set by onMapReady.
     */
    private void updateCurrentLocation() {

        Intent i = new Intent(getContext(), GlobalLocationService.class);
        getActivity().startService(i);

        current_latitude = CommonMethods.latitude;
        current_longitude = CommonMethods.longitude;


        final MarkerOptions markerOptions = new MarkerOptions();
        final LatLng currentLocation = new LatLng(current_latitude, current_longitude);

        BitmapDescriptor  icon1 = BitmapDescriptorFactory.fromResource(R.mipmap.location_marker_1);
        markerOptions.position(currentLocation).title("Current Location").icon(icon1);
        googleMap.addMarker(markerOptions);
    }
}
