/*
 * Shows three counts from preferences and lets three tiles open matching web reports. The report
 * addresses are read from preferences rather than built here. onCreateView inflates the layout,
 * binds the three labels and three tiles, loads url1–url3 and then calls databind. databind fills
 * the labels and attaches the listeners. Each listener records "NSAP" as the citizen scheme and
 * starts WebViewActivity, sending its address under the url1 extra and the full scheme name under
 * SchemeCode.
 */
package com.selteza.areaofficer_level_wise.GramSamvaad.Fragement;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selteza.areaofficer_level_wise.AreaOfficer;
import com.selteza.areaofficer_level_wise.GramSamvaad.WebViewActivity;
import com.selteza.areaofficer_level_wise.R;

/**
 * Shows three counts from preferences in the tvignoaps, tvigndps and tvignwps views.
 */
public class NSAP extends Fragment {

    TextView tvignoaps, tvigndps, tvignwps, tvMusterRollPaid;
    ImageView imageViewBack;
    /**
     * Of these, only relative1–relative3 are looked up. They map in order to url1–url3.
     */
    RelativeLayout imgMusterRollPaid, relative3, relative2, relative1;
    /**
     * url1–url3 are filled in onCreateView before databind attaches the listeners that read them.
     */
    String url1 = "", url2 = "", url3 = "", url4 = "";
    /**
     * This full scheme name is sent under the SchemeCode extra by all three tiles.
     */
    String SchemeCode = "National Social Assistance Programme";
    String schemeCode = "";

    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        view = inflater.inflate(R.layout.fragment_n_s_a_p, container, false);
        tvignoaps = view.findViewById(R.id.tvignoaps);
        tvigndps = view.findViewById(R.id.tvigndps);
        tvignwps = view.findViewById(R.id.tvignwps);
        relative1 = view.findViewById(R.id.relative1);
        relative2 = view.findViewById(R.id.relative2);
        relative3 = view.findViewById(R.id.relative3);

        url1 = AreaOfficer.getPreferenceManager().getURLIGNOAPS();
        url2 = AreaOfficer.getPreferenceManager().getURLIGNDPS();
        url3 = AreaOfficer.getPreferenceManager().getURLIGNWPS();
        schemeCode = "NSAP";
        // databind uses the three labels and three tiles looked up above, so it must follow those
        // lookups.
        databind();
        return view;
    }

    /**
     * Fills each label with its stored count, then attaches one listener per tile. The listeners
     * differ only in which url field they send, and each records the NSAP scheme marker before
     * starting the activity.
     */
    private void databind() {

        tvignoaps.setText(AreaOfficer.getPreferenceManager().getCOUNTIGNOAPS());
        tvigndps.setText(AreaOfficer.getPreferenceManager().getCOUNTIGNDPS());
        tvignwps.setText(AreaOfficer.getPreferenceManager().getCOUNTIGNWPS());

        relative1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AreaOfficer.getPreferenceManager().setCitizenScheme("NSAP");
                Intent in = new Intent(getContext(), WebViewActivity.class);
                in.putExtra("url1", url1);
                in.putExtra("SchemeCode", SchemeCode);
                startActivity(in);

            }
        });

        relative2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AreaOfficer.getPreferenceManager().setCitizenScheme("NSAP");
                Intent in = new Intent(getContext(), WebViewActivity.class);
                in.putExtra("url1", url2);
                in.putExtra("SchemeCode", SchemeCode);
                AreaOfficer.getPreferenceManager().setCitizenScheme("NSAP");
                startActivity(in);

            }
        });
        relative3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AreaOfficer.getPreferenceManager().setCitizenScheme("NSAP");
                Intent in = new Intent(getContext(), WebViewActivity.class);
                in.putExtra("url1", url3);
                in.putExtra("SchemeCode", SchemeCode);
                startActivity(in);

            }
        });
    }


}
