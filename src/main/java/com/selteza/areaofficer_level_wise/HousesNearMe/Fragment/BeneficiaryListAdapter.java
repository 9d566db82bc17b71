/*
 * Turns each beneficiary house record, a map of string fields, into one list row showing its
 * position, id, name, house status, inspection date and a navigation icon or no-direction message.
 * getView fills the row from the item at its position and wires two click handlers. Tapping the
 * icon opens directions in the maps app, from the coordinates held statically in CommonMethods to
 * the row's own coordinates. Tapping the row opens a dialog with the record's fields plus the
 * state, district and block names read from the preference manager. The shared hashMap field is
 * reassigned on every getView call, so the handlers capture per-row locals.
 */
package com.selteza.areaofficer_level_wise.HousesNearMe.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selteza.areaofficer_level_wise.AreaOfficer;
import com.selteza.areaofficer_level_wise.OnlineOffline.DateFormat;
import com.selteza.areaofficer_level_wise.R;
import com.selteza.areaofficer_level_wise.util.CommonMethods;
import com.selteza.areaofficer_level_wise.util.Constants;
import com.selteza.areaofficer_level_wise.util.GlobalLocationService;

import java.util.ArrayList;
import java.util.HashMap;

public class BeneficiaryListAdapter extends ArrayAdapter<HashMap<String, String>> implements Constants {

    /**
     * Same list handed to the superclass, so getItem(position) reads from it.
     */
    ArrayList<HashMap<String, String>> list;
    /**
     * Holds only the item of the latest getView call; any later row overwrites it.
     */
    HashMap<String, String> hashMap;
    Context context;

    /**
     * Uses list_beneficiary as the row layout for both the superclass and getView.
     */
    public BeneficiaryListAdapter(Context context, ArrayList<HashMap<String, String>> list) {
        super(context, R.layout.list_beneficiary, list);
        this.list = list;
        this.context = context;
    }

    /**
     * Builds or refreshes one row. Every visibility and listener is set again here because a
     * recycled view still carries the previous row's state.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no recycled view to reuse.
        if (convertView == null)
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_beneficiary, parent, false);
        hashMap = getItem(position);

        TextView textViewBeneId = convertView.findViewById(R.id.textViewBeneId);
        TextView textViewBeneName = convertView.findViewById(R.id.textViewBeneName);
        TextView textViewBeneHouseStatus = convertView.findViewById(R.id.textViewBeneHouseStatus);
        TextView textViewBeneInspectionDate = convertView.findViewById(R.id.textViewDate);
        ImageView imageViewNav = convertView.findViewById(R.id.imageViewNav);

        TextView textViewNoDirection = convertView.findViewById(R.id.textViewNoDirection);
        // Same view as imageViewNav, since both use the same id.
        ImageView navImage = convertView.findViewById(R.id.imageViewNav);
        TextView textViewId = convertView.findViewById(R.id.textViewId);
        LinearLayout lin1 = convertView.findViewById(R.id.lin1);

        try {
            // The int sum is taken before the string is appended, so position 4 shows "5.".
            textViewId.setText(position+1+".");
            textViewBeneId.setText(hashMap.get("beneficiary_id_pmayg"));
            // The name is converted to camel case and followed by "/ ", which sits before the
            // status text.
            textViewBeneName.setText(CommonMethods.convertToCamelCase(hashMap.get("beneficiary_name_pmayg"))+"/ ");
            textViewBeneHouseStatus.setText(hashMap.get("house_status"));

            // Null, empty and the literal text "null" all count as no date. Otherwise the T
            // separator is replaced by a space before DateFormat.convertDate formats the value.
            if (hashMap.get("inspection_date") == null || hashMap.get("inspection_date").isEmpty() || hashMap.get("inspection_date").equals("null"))
                textViewBeneInspectionDate.setText("Not Available");
            else
                textViewBeneInspectionDate.setText(DateFormat.convertDate(hashMap.get("inspection_date").replace("T", " ")));

            // Captured by the click handler below, so each row navigates to its own coordinates.
            String dest_lat = hashMap.get("Latitude");
            String dest_lng = hashMap.get("Longitude");
            // Only the latitude decides the case. A missing latitude hides the icon and shows the
            // no-direction text.
            if (dest_lat == null || dest_lat.isEmpty() || dest_lat.equals("null")) {
                imageViewNav.setVisibility(View.GONE);
                textViewNoDirection.setVisibility(View.VISIBLE);
                textViewNoDirection.setText(context.getString(R.string.no_direction));
            } else {
                // INVISIBLE rather than GONE, so the message keeps its space in the layout.
                textViewNoDirection.setVisibility(View.INVISIBLE);
                imageViewNav.setVisibility(View.VISIBLE);
            }

            navImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts the location service, then reads whatever coordinates CommonMethods
                    // already holds at click time.
                    Intent intent = new Intent(context, GlobalLocationService.class);
                    context.startService(intent);
                    double gpsLatitude = CommonMethods.latitude;
                    double gpsLongitude = CommonMethods.longitude;
                    Intent navigation = new Intent();
                    navigation.setAction(Intent.ACTION_VIEW);
                    // Builds a directions URL with the source pair in saddr and the row's
                    // destination pair in daddr.
                    navigation.setData(Uri.parse("http://maps.google.com/maps?" + "saddr=" + gpsLatitude + "," + gpsLongitude + "&daddr=" + dest_lat + "," + dest_lng));
                   navigation.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                    // Needed because context is only a Context, and starting an activity from
                    // outside an activity requires a new task.
                    navigation.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(navigation);
                }
            });
            // The shared field is overwritten by later rows, so keep this row's item for the dialog
            final HashMap<String, String> item = hashMap;
            // Opens a details dialog for this row's captured item.
            lin1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final Dialog dialog = new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.activity_beneficiary_pmayg_detail_tabs);
                    TextView tvReg = dialog.findViewById(R.id.tvPmayg_reg);
                    TextView tvbeneficiary = dialog.findViewById(R.id.tvbeneficary_pmayd);
                    TextView tvlongitude= dialog.findViewById(R.id.tvlongitude_pmayd);
                    TextView tvlatitude= dialog.findViewById(R.id.tvlatitude_pmayd);
                    TextView tvinspection= dialog.findViewById(R.id.tvinsepection_pmayd);
                    TextView tvstate= dialog.findViewById(R.id.tvstate_pmayd);
                    TextView tvdistrict= dialog.findViewById(R.id.tvdistrict_pmayd);
                    TextView tvblock= dialog.findViewById(R.id.tvblock_pmayd);
                    tvReg.setText(item.get("beneficiary_id_pmayg"));
                    tvbeneficiary.setText(item.get("beneficiary_name_pmayg"));
                    tvlongitude.setText(item.get("Longitude"));
                    tvlatitude.setText(item.get("Latitude"));
                    // Shows the raw inspection value, unlike the formatted date in the row.
                    tvinspection.setText(item.get("inspection_date"));
                    // State, district and block come from stored preferences, not from the record.
                    tvstate.setText(AreaOfficer.getPreferenceManager().getStateName());
                    tvdistrict.setText(AreaOfficer.getPreferenceManager().getDistrictName());
                    tvblock.setText(AreaOfficer.getPreferenceManager().getBlockName());

                    dialog.show();
                }

            });

        } catch (Exception ignored) {
        }
        // Any exception while filling is swallowed, so the view is still returned, possibly only
        // partly filled.
        return convertView;
    }
}
