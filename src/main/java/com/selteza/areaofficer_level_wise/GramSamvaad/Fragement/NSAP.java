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
 * Shows three counts from preferences. The field names match MGNREGA_Statistics, but here they
 * bind to the tvignoaps, tvigndps and tvignwps views.
 */
public class NSAP extends Fragment {

    TextView tvWorksCompleted, tvWorksUnderProgress, tvActiveJobCards, tvMusterRollPaid;
    ImageView imageViewBack;
    RelativeLayout imgMusterRollPaid, imgActiveJobCards, imgWorksUnderProgress, imgWorksCompleted;
    String url1 = "", url2 = "", url3 = "", url4 = "";
    String SchemeCode = "National Social Assistance Programme";
    String schemeCode = "";

    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_n_s_a_p, container, false);
        // Only three text views and three tiles are bound. tvMusterRollPaid and imgMusterRollPaid
        // stay null, so databind must not touch them.
        tvWorksCompleted = view.findViewById(R.id.tvignoaps);
        tvWorksUnderProgress = view.findViewById(R.id.tvigndps);
        tvActiveJobCards = view.findViewById(R.id.tvignwps);
        imgWorksCompleted = view.findViewById(R.id.relative1);
        imgWorksUnderProgress = view.findViewById(R.id.relative2);
        imgActiveJobCards = view.findViewById(R.id.relative3);

        // The addresses are read once, when the view is created, and are not refreshed while the
        // view exists.
        url1 = AreaOfficer.getPreferenceManager().getURLIGNOAPS();
        url2 = AreaOfficer.getPreferenceManager().getURLIGNDPS();
        url3 = AreaOfficer.getPreferenceManager().getURLIGNWPS();
        schemeCode = "NSAP";
        // databind dereferences the bound views, so it must follow the findViewById calls.
        databind();
        return view;
    }

    private void databind() {

        tvWorksCompleted.setText(AreaOfficer.getPreferenceManager().getCOUNTIGNOAPS());
        tvWorksUnderProgress.setText(AreaOfficer.getPreferenceManager().getCOUNTIGNDPS());
        tvActiveJobCards.setText(AreaOfficer.getPreferenceManager().getCOUNTIGNWPS());

        // Tiles map in order: relative1 to url1, relative2 to url2 and relative3 to url3. Each
        // passes its address under the "url1" key with the full SchemeCode name.
        imgWorksCompleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AreaOfficer.getPreferenceManager().setCitizenScheme("NSAP");
                Intent in = new Intent(getContext(), WebViewActivity.class);
                in.putExtra("url1", url1);
                in.putExtra("SchemeCode", SchemeCode);
                startActivity(in);

            }
        });

        imgWorksUnderProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Every tile in this fragment stores the tag "NSAP" as the citizen scheme.
                AreaOfficer.getPreferenceManager().setCitizenScheme("NSAP");
                Intent in = new Intent(getContext(), WebViewActivity.class);
                in.putExtra("url1", url2);
                in.putExtra("SchemeCode", SchemeCode);
                AreaOfficer.getPreferenceManager().setCitizenScheme("NSAP");
                startActivity(in);

            }
        });
        imgActiveJobCards.setOnClickListener(new View.OnClickListener() {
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
