/*
 * Shows four MGNREGA figures and a financial-year heading, all read from the app's preference
 * manager, and turns four tiles into links to matching web reports. onCreateView inflates the
 * layout, looks up the views and loads the four report addresses from preferences into url1–url4.
 * It then calls databind, which fills the labels and attaches the tile listeners. The listeners
 * read the url fields only when tapped, so those fields are already set by the time any tile can
 * receive a click. Each tap records "MGNREGA_Statistics" as the citizen scheme in preferences and
 * starts WebViewActivity.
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

public class MGNREGA_Statistics extends Fragment {


    TextView tvWorksCompleted, tvWorksUnderProgress, tvActiveJobCards, tvMusterRollPaid, tvFinYearHeading;
    ImageView   imageViewBack;
    /**
     * Despite the img prefix, these are the layouts relative1–relative4. They map in order to
     * url1–url4, so for example the relative2 tile opens url2.
     */
    RelativeLayout imgMusterRollPaid, imgActiveJobCards, imgWorksUnderProgress, imgWorksCompleted;
    /**
     * These start empty and are filled in onCreateView. A listener sends whatever its field holds
     * at the moment of the tap.
     */
    String url1 = "", url2 = "", url3 = "", url4 = "";
    /**
     * This full scheme name is sent under the SchemeCode extra by all four tiles.
     */
    String SchemeCode = "Mahatma Gandhi National Rural Employment Guarantee Act";
    String schemeCode = "";


    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        view = inflater.inflate(R.layout.fragment_m_g_n_r_e_g_a__statistics, container, false);
        tvWorksCompleted = view.findViewById(R.id.tvWorksCompleted);
        tvWorksUnderProgress = view.findViewById(R.id.tvWorksUnderProgress);
        tvActiveJobCards = view.findViewById(R.id.tvActiveJobCards);
        tvMusterRollPaid = view.findViewById(R.id.tvMusterRollPaid);
        tvFinYearHeading = view.findViewById(R.id.tvFinYearHeading);
        imgWorksCompleted = view.findViewById(R.id.relative1);
        imgWorksUnderProgress = view.findViewById(R.id.relative2);
        imgActiveJobCards = view.findViewById(R.id.relative3);
        imgMusterRollPaid = view.findViewById(R.id.relative4);


        // The addresses are read here, before databind attaches the listeners that use them.
        url1 = AreaOfficer.getPreferenceManager().getWorksCompletedReport();
        url2 = AreaOfficer.getPreferenceManager().getWorksUnderProgressReport();
        url3 = AreaOfficer.getPreferenceManager().getActiveJobCardsReport();
        url4 = AreaOfficer.getPreferenceManager().getMusterRollPaidReport();
        schemeCode = "Mgnrega";

        // databind dereferences every view looked up above, so it must run after those lookups and
        // not before.
        databind();
        return view;

    }

    /**
     * Fills the labels with stored text, then gives each tile a listener. The intent key is url1
     * for every tile and only its value changes, so WebViewActivity reads one key whichever tile
     * was tapped.
     */
    private void databind() {


        tvWorksCompleted.setText(AreaOfficer.getPreferenceManager().getWorksCompleted());
        tvWorksUnderProgress.setText(AreaOfficer.getPreferenceManager().getWorksUnderProgress());
        tvActiveJobCards.setText(AreaOfficer.getPreferenceManager().getActiveJobCards());
        tvMusterRollPaid.setText(AreaOfficer.getPreferenceManager().getMusterRollPaid());
        tvFinYearHeading.setText(AreaOfficer.getPreferenceManager().getFineyear());

        imgWorksCompleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // getContext() returns the host activity while the fragment is attached, which it
                // is whenever its view can be clicked.
                Intent in = new Intent(getContext(), WebViewActivity.class);
                in.putExtra("url1", url1);
                in.putExtra("SchemeCode", SchemeCode);
                AreaOfficer.getPreferenceManager().setCitizenScheme("MGNREGA_Statistics");
                startActivity(in);

            }
        });

        imgWorksUnderProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AreaOfficer.getPreferenceManager().setCitizenScheme("MGNREGA_Statistics");
                Intent in = new Intent(getContext(), WebViewActivity.class);
                in.putExtra("url1", url2);
                in.putExtra("SchemeCode", SchemeCode);
                startActivity(in);
            }
        });

        imgActiveJobCards.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(getContext(), WebViewActivity.class);
                in.putExtra("url1", url3);
                in.putExtra("SchemeCode", SchemeCode);
                startActivity(in);
                AreaOfficer.getPreferenceManager().setCitizenScheme("MGNREGA_Statistics");
            }
        });

        imgMusterRollPaid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AreaOfficer.getPreferenceManager().setCitizenScheme("MGNREGA_Statistics");
                Intent in = new Intent(getContext(), WebViewActivity.class);
                in.putExtra("url1", url4);
                in.putExtra("SchemeCode", SchemeCode);
                startActivity(in);
            }
        });

    }
}
