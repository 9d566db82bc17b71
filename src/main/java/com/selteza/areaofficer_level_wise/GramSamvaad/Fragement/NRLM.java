/*
 * Shows five figures stored in preferences and makes five tiles open web reports for those
 * figures. Unlike the other two fragments, it builds the report addresses itself. Each address is
 * one fixed report endpoint with a different rptVar value, followed by the panchayat code read
 * from preferences. onCreateView does everything in one pass: it inflates the layout, looks up the
 * views, builds the addresses, fills the labels and attaches the listeners, then returns the view.
 * Each listener records "NRLM" as the citizen scheme and starts WebViewActivity. It passes its
 * address under the url1 extra and the full scheme name under SchemeCode.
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

public class NRLM extends Fragment {
    TextView tv_shgs_count, tv_total_member, tv_shgs_having_bankaccount, tv_total_rf, tv_total_cif;
    /**
     * Tiles map in order to addresses: relative1 opens url1, and so on through relative5, which
     * opens url5.
     */
    RelativeLayout relative1, relative2, relative3, relative4, relative5;
    ImageView imageViewBack;
    /**
     * The panchayat code is read once, when onCreateView builds these addresses. A code stored
     * later is not picked up until the view is created again.
     */
    String url1 = "", url2 = "", url3 = "", url4 = "", url5 = "";
    /**
     * This full scheme name is sent under the SchemeCode extra by all five tiles.
     */
    String SchemeCode = "Deendayal Antyodaya Yojana- National Rural Livelihoods Mission";
    String schemeCode = "";

    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        view = inflater.inflate(R.layout.fragment_n_r_l_m, container, false);
        tv_shgs_count = view.findViewById(R.id.tv_shgs_count);
        tv_total_member = view.findViewById(R.id.tv_total_member);
        tv_shgs_having_bankaccount = view.findViewById(R.id.tv_shgs_having_bankaccount);
        tv_total_rf = view.findViewById(R.id.tv_total_rf);
        tv_total_cif = view.findViewById(R.id.tv_total_cif);
        relative1 = view.findViewById(R.id.relative1);
        relative2 = view.findViewById(R.id.relative2);
        relative3 = view.findViewById(R.id.relative3);
        relative4 = view.findViewById(R.id.relative4);
        relative5 = view.findViewById(R.id.relative5);
        imageViewBack = view.findViewById(R.id.imageViewBack);


        // The code is added as the last query value, so a code of 123 gives an address ending in
        // gpCode=123. Under Java string concatenation, a null code would be added as the text
        // "null".
        url1 = "http://nrlm.gov.in/WSReportAction.do?methodName=testReport&clnt=mVirat&&rptVar=shgList&gpCode=" + AreaOfficer.getPreferenceManager().getPanchayatCode();
        url2 = "http://nrlm.gov.in/WSReportAction.do?methodName=testReport&clnt=mVirat&&rptVar=shgMemberList&gpCode=" + AreaOfficer.getPreferenceManager().getPanchayatCode();
        url3 = "http://nrlm.gov.in/WSReportAction.do?methodName=testReport&clnt=mVirat&&rptVar=shgHvBA&gpCode=" + AreaOfficer.getPreferenceManager().getPanchayatCode();
        url4 = "http://nrlm.gov.in/WSReportAction.do?methodName=testReport&clnt=mVirat&&rptVar=shgRf&gpCode=" + AreaOfficer.getPreferenceManager().getPanchayatCode();
        url5 = "http://nrlm.gov.in/WSReportAction.do?methodName=testReport&clnt=mVirat&&rptVar=shgCif&gpCode=" + AreaOfficer.getPreferenceManager().getPanchayatCode();


        AreaOfficer.getPreferenceManager().getSHG_COUNT();
        AreaOfficer.getPreferenceManager().getMEM_COUNT();
        AreaOfficer.getPreferenceManager().getSHG_HV_BANKACC();
        AreaOfficer.getPreferenceManager().getTOTAL_RF();
        AreaOfficer.getPreferenceManager().getTOTAL_CIF();

        // The counts are shown exactly as stored in preferences, and nothing here computes or
        // formats them.
        tv_shgs_count.setText(AreaOfficer.getPreferenceManager().getSHG_COUNT());
        tv_total_member.setText(AreaOfficer.getPreferenceManager().getMEM_COUNT());
        tv_shgs_having_bankaccount.setText(AreaOfficer.getPreferenceManager().getSHG_HV_BANKACC());
        tv_total_rf.setText(AreaOfficer.getPreferenceManager().getTOTAL_RF());
        tv_total_cif.setText(AreaOfficer.getPreferenceManager().getTOTAL_CIF());

        // relative1 opens url1. The extra key is url1 for every tile; only the value sent under it
        // changes.
        relative1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(getContext(), WebViewActivity.class);
                in.putExtra("url1", url1);
                in.putExtra("SchemeCode", SchemeCode);
                // This tile stores the scheme marker after building the intent, while the others
                // store it first. All five store it before calling startActivity.
                AreaOfficer.getPreferenceManager().setCitizenScheme("NRLM");
                startActivity(in);
            }
        });
        relative2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AreaOfficer.getPreferenceManager().setCitizenScheme("NRLM");
                Intent in = new Intent(getContext(), WebViewActivity.class);
                in.putExtra("url1", url2);
                in.putExtra("SchemeCode", SchemeCode);
                startActivity(in);
            }
        });
        relative3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AreaOfficer.getPreferenceManager().setCitizenScheme("NRLM");
                Intent in = new Intent(getContext(), WebViewActivity.class);
                in.putExtra("url1", url3);
                in.putExtra("SchemeCode", SchemeCode);
                startActivity(in);
            }
        });
        relative4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AreaOfficer.getPreferenceManager().setCitizenScheme("NRLM");
                Intent in = new Intent(getContext(), WebViewActivity.class);
                in.putExtra("url1", url4);
                in.putExtra("SchemeCode", SchemeCode);
                startActivity(in);
            }
        });
        relative5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AreaOfficer.getPreferenceManager().setCitizenScheme("NRLM");
                Intent in = new Intent(getContext(), WebViewActivity.class);
                in.putExtra("url1", url5);
                in.putExtra("SchemeCode", SchemeCode);
                startActivity(in);
            }
        });

        // The anonymous listeners reach url1–url5 through the enclosing fragment. They send
        // whatever those fields hold when tapped, not a copy made when the listener was attached.
        return view;

    }


}
