/*
 * Shows the near-me houses on a Google map. onCreateView takes the shared house list from
 * AreaOfficer's house-near-me object and then asks for the map asynchronously. onMapReady adds a
 * home marker for each house with parseable coordinates, moves the camera to each in turn, and
 * then adds one current-location marker. Tapping a house marker's info window stores its id and
 * name in the beneficiary-details object and opens a details dialog for each record with that id.
 * The dialog shows a feedback button only for the "Citizen Login" type. arrayList must be set
 * before onMapReady runs.
 */
package com.selteza.areaofficer_level_wise.HousesNearMe.Fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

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
import com.selteza.areaofficer_level_wise.Feedback.Feedback_rate_assest;
import com.selteza.areaofficer_level_wise.GramSamvaad.DateFactory;
import com.selteza.areaofficer_level_wise.LocationTrack;
import com.selteza.areaofficer_level_wise.R;
import com.selteza.areaofficer_level_wise.util.Constants;
import com.selteza.areaofficer_level_wise.util.GlobalLocationService;

import java.util.ArrayList;
import java.util.HashMap;

public class BeneficiaryMapFragment extends Fragment implements Constants, OnMapReadyCallback {

    /**
     * Null until onMapReady; updateCurrentLocation depends on it being set.
     */
    private GoogleMap googleMap;
    ArrayList<HashMap<String, String>> arrayList;
    double current_latitude = 0.0;
    double current_longitude = 0.0;
    /**
     * Replaced by a new instance on every updateCurrentLocation call.
     */
    LocationTrack locationTrack;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_beneficiary_map, container, false);
        // Loaded before getMapAsync so the list is ready when onMapReady runs.
        arrayList = AreaOfficer.getHouseNearMeObject().getArrayList();
        ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
        return rootView;
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // Stored for use by updateCurrentLocation.
        this.googleMap = map;
        // With an empty list, no beneficiary marker and no info-window listener are added.
        for (HashMap<String, String> hashMap : arrayList) {

            MarkerOptions markerOptions = new MarkerOptions();
            // A house with a missing, "null" or non-numeric coordinate gets no marker; the list
            // tab still shows it.
            LatLng latLng;
            try {
                // parseDouble throws NullPointerException on a missing key and
                // NumberFormatException on text such as "null".
                latLng = new LatLng(Double.parseDouble(hashMap.get("Latitude")), Double.parseDouble(hashMap.get("Longitude")));
            } catch (NumberFormatException | NullPointerException e) {
                continue;
            }
            BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.location_marker_home);

            // Title carries the id and snippet carries the name. The info-window handler matches
            // records by the title.
            markerOptions.position(latLng).icon(markerIcon).title(hashMap.get("beneficiary_id_pmayg")).snippet(hashMap.get("beneficiary_name_pmayg"));
            googleMap.addMarker(markerOptions);
            // The camera moves to every house in turn, so it ends centred on the last parsed house
            // at zoom level 10.
            CameraUpdate center =
                    CameraUpdateFactory.newLatLng(latLng);
            CameraUpdate zoom = CameraUpdateFactory.zoomTo(10);

            googleMap.moveCamera(center);
            googleMap.animateCamera(zoom);


            // GoogleMap keeps only one info-window listener, so each pass replaces the previous
            // one. The handler uses only the marker and arrayList, so every registration behaves
            // the same.
            googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick(Marker marker) {
                    // Skips the marker that updateCurrentLocation adds, identified by its title.
                    if (!marker.getTitle().equals("Current Location")) {
                        // Only the id and name are passed on, as taken from the marker.
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("beneficiary_id_pmayg", marker.getTitle());
                        hashMap.put("beneficiary_name_pmayg", marker.getSnippet());
                        AreaOfficer.getBeneficiaryDetailsTabsObject().setHashMap(hashMap);
                        // Scans the whole list; each record whose id equals the title opens its
                        // own dialog, so duplicate ids open several. TextUtils.equals also accepts
                        // null ids.
                        for (HashMap<String, String> hashMap1 : arrayList) {
                            if (TextUtils.equals(hashMap1.get("beneficiary_id_pmayg"), marker.getTitle())) {

                                final Dialog dialog = new Dialog(getActivity());
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.activity_beneficiary_pmayg_detail_tabs);
                                String logintype = AreaOfficer.getPreferenceManager().getLogintype();
                                Button feedback = dialog.findViewById(R.id.buttonfeedback);
                                TextView tvReg = dialog.findViewById(R.id.tvPmayg_reg);
                                TextView tvbeneficiary = dialog.findViewById(R.id.tvbeneficary_pmayd);
                                TextView tvlongitude = dialog.findViewById(R.id.tvlongitude_pmayd);
                                TextView tvlatitude = dialog.findViewById(R.id.tvlatitude_pmayd);
                                TextView tvinspection = dialog.findViewById(R.id.tvinsepection_pmayd);
                                TextView tvstate = dialog.findViewById(R.id.tvstate_pmayd);
                                TextView tvdistrict = dialog.findViewById(R.id.tvdistrict_pmayd);
                                TextView tvblock = dialog.findViewById(R.id.tvblock_pmayd);

                                // The feedback button is shown only for this exact login type and
                                // hidden otherwise.
                                if(logintype.equals("Citizen Login")){
                                    feedback.setVisibility(View.VISIBLE);
                                }
                                else {
                                    feedback.setVisibility(View.GONE);
                                }

                                feedback.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v){
                                        // Opens the feedback screen without passing the selected
                                        // record.
                                        Intent intent = new Intent(getContext(), Feedback_rate_assest.class);
                                        startActivity(intent);


                                    }
                                });

                                tvReg.setText(hashMap1.get("beneficiary_id_pmayg"));
                                tvbeneficiary.setText(hashMap1.get("beneficiary_name_pmayg"));
                                tvlongitude.setText(hashMap1.get("Longitude"));
                                tvlatitude.setText(hashMap1.get("Latitude"));
                                // Converts from the yyyy-MM-dd'T'HH:mm:ss pattern to a 12-hour
                                // form, so a time part of 14:05:00 shows as 02:05 PM.
                                tvinspection.setText(DateFactory.getInstance().formatDate("yyyy-MM-dd'T'HH:mm:ss", "dd-MMM-yyyy, hh:mm a", hashMap1.get("inspection_date")));
                                tvstate.setText(AreaOfficer.getPreferenceManager().getStateName());
                                tvdistrict.setText(AreaOfficer.getPreferenceManager().getDistrictName());
                                tvblock.setText(AreaOfficer.getPreferenceManager().getBlockName());
                                dialog.show();

                            }

                        }

                    }

                }
            });
        }
        // One current-location marker, after the beneficiaries' markers.
        updateCurrentLocation();
    }

    /**
     * Adds one marker at the position LocationTrack reports, titled "Current Location", and starts
     * the location service.
     */
    private void updateCurrentLocation() {
        locationTrack = new LocationTrack(getContext());
        // The return values of these two calls are discarded; the marker below reads the getters
        // again.
        locationTrack.getLongitude();
        locationTrack.getLatitude();
        Intent intent = new Intent(getContext(), GlobalLocationService.class);

        // Goes through getActivity(), so the fragment must still be attached.
        getActivity().startService(intent);

        MarkerOptions markerOptions = new MarkerOptions();

        LatLng latLng = new LatLng(locationTrack.getLatitude(), locationTrack.getLongitude());
        BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.location_marker_1);

        // This title must match the check in the info-window handler, or tapping this marker would
        // be treated as a house.
        markerOptions.position(latLng).title("Current Location").icon(markerIcon);
        googleMap.addMarker(markerOptions);
    }
}
