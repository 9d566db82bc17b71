/*
 * Shows scheme statistics for one panchayat and links six rows to remote report pages.
 * onCreateView inflates the layout, finds the views, builds six report URLs from the stored state
 * and panchayat codes, and then calls databind. databind fills six text views with counts read
 * from the shared preference manager and attaches a click listener to each row. Each listener
 * writes a scheme marker to preferences and opens its URL, asking for Chrome first and then for
 * any app that can view the link.
 */
package com.selteza.areaofficer_level_wise.GramSamvaad.Fragement;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.selteza.areaofficer_level_wise.AreaOfficer;
import com.selteza.areaofficer_level_wise.R;

public class PMAYG_Statistics extends Fragment {

    /**
     * Root of the inflated layout; onCreateView assigns it and returns it to the framework.
     */
    View view;
    Toolbar tool;
    ImageView imageViewBack;

    /**
     * Six of these are filled by databind, each with one stored statistic, in declaration order
     * from eligible beneficiaries to completed houses.
     */
    TextView tvFinYearHeading,tvEligible_Beneficiaries,tvHouses_Sanctioned,
            first_installment,tvtvsndInstallment_granted,tvtvthrdInstallment_granted,tvtvfourth;
    /**
     * Tappable rows: relativeN opens urlN, so the numbering of rows and URLs must stay aligned.
     */
    RelativeLayout relative1,relative2,relative3,relative4,relative5,relative6;
    /**
     * Built once per view creation, so later changes to the stored state or panchayat code only
     * take effect when the view is created again.
     */
    String url1,url2,url3,url4,url5,url6;
    String SchemeCode="Pradhan Mantri Awaas Yojana – Gramin";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework attaches the returned view to container
        // itself.
        view = inflater.inflate(R.layout.fragment_p_m_a_y_g__statistics, container, false);
        tool = view.findViewById(R.id.tool);
        tvFinYearHeading=view.findViewById(R.id.tvFinYearHeading);
        tvEligible_Beneficiaries=view.findViewById(R.id.tvEligible_Beneficiaries);
        tvHouses_Sanctioned=view.findViewById(R.id.tvHouses_Sanctioned);
        first_installment=view.findViewById(R.id.first_installment);
        tvtvsndInstallment_granted=view.findViewById(R.id.tvtvsndInstallment_granted);
        tvtvthrdInstallment_granted=view.findViewById(R.id.tvtvthrdInstallment_granted);
        tvtvfourth=view.findViewById(R.id.tvtvfourth);

        relative1=view.findViewById(R.id.relative1);
        relative2=view.findViewById(R.id.relative2);
        relative3=view.findViewById(R.id.relative3);
        relative4=view.findViewById(R.id.relative4);
        relative5=view.findViewById(R.id.relative5);
        relative6=view.findViewById(R.id.relative6);

        // The six URLs share the same base address and query and differ only in the trailing flag
        // value, 1 to 6.
        url1 = "https://rhreporting.nic.in/netiay/misc/jis_report.aspx?lgd_state_code="+AreaOfficer.getPreferenceManager().getStateCode()+"&lgd_panchayat_code="+AreaOfficer.getPreferenceManager().getPanchayatCode()+"&flag=1";
        url2 = "https://rhreporting.nic.in/netiay/misc/jis_report.aspx?lgd_state_code="+AreaOfficer.getPreferenceManager().getStateCode()+"&lgd_panchayat_code="+AreaOfficer.getPreferenceManager().getPanchayatCode()+"&flag=2";
        url3 = "https://rhreporting.nic.in/netiay/misc/jis_report.aspx?lgd_state_code="+AreaOfficer.getPreferenceManager().getStateCode()+"&lgd_panchayat_code="+AreaOfficer.getPreferenceManager().getPanchayatCode()+"&flag=3";
        url4 = "https://rhreporting.nic.in/netiay/misc/jis_report.aspx?lgd_state_code="+AreaOfficer.getPreferenceManager().getStateCode()+"&lgd_panchayat_code="+AreaOfficer.getPreferenceManager().getPanchayatCode()+"&flag=4";
        url5 = "https://rhreporting.nic.in/netiay/misc/jis_report.aspx?lgd_state_code="+AreaOfficer.getPreferenceManager().getStateCode()+"&lgd_panchayat_code="+AreaOfficer.getPreferenceManager().getPanchayatCode()+"&flag=5";
        url6 = "https://rhreporting.nic.in/netiay/misc/jis_report.aspx?lgd_state_code="+AreaOfficer.getPreferenceManager().getStateCode()+"&lgd_panchayat_code="+AreaOfficer.getPreferenceManager().getPanchayatCode()+"&flag=6";

        // Must run after the finds above, because databind dereferences these views.
        databind();

        return view;
    }

    /**
     * Listeners read the urlN fields when tapped, not when attached, so they see whatever value
     * the field holds at click time.
     */
    public void databind() {
        tvEligible_Beneficiaries.setText(AreaOfficer.getPreferenceManager().getEligible_Beneficiaries_in_that_GP());
        tvHouses_Sanctioned.setText(AreaOfficer.getPreferenceManager().getHouses_Sanctioned());
        first_installment.setText(AreaOfficer.getPreferenceManager().getFirst_Installment_granted());
        tvtvsndInstallment_granted.setText(AreaOfficer.getPreferenceManager().getSecond_Installment_granted());
        tvtvthrdInstallment_granted.setText(AreaOfficer.getPreferenceManager().getThird_Installment_granted());
        tvtvfourth.setText(AreaOfficer.getPreferenceManager().getHouses_Completed());

        relative1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Written before the launch is attempted, so the marker is stored even when no app
                // can open the link.
                AreaOfficer.getPreferenceManager().setCitizenScheme("PMAYG_Statistics");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url1));
                // Needed to start the viewer in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Restricting to the Chrome package makes startActivity throw
                // ActivityNotFoundException when Chrome is not installed, which triggers the
                // fallback below.
                intent.setPackage("com.android.chrome");
                try {
                    getActivity().startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    // Clearing the package lets the system pick any app that handles the link. If
                    // none exists, this second call throws again, and nothing here catches that
                    // exception.
                    intent.setPackage(null);
                    getActivity().startActivity(intent);
                }
            }

        });
        // Same launch sequence as the first row, using url2 (flag=2).
        relative2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AreaOfficer.getPreferenceManager().setCitizenScheme("PMAYG_Statistics");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url2));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setPackage("com.android.chrome");
                try {
                    getActivity().startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    intent.setPackage(null);
                    getActivity().startActivity(intent);
                }
            }

        });
        // Same launch sequence, using url3 (flag=3).
        relative3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AreaOfficer.getPreferenceManager().setCitizenScheme("PMAYG_Statistics");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url3));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setPackage("com.android.chrome");
                try {
                    getActivity().startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    intent.setPackage(null);
                    getActivity().startActivity(intent);
                }
            }

        });
        // Same launch sequence, using url4 (flag=4).
        relative4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AreaOfficer.getPreferenceManager().setCitizenScheme("PMAYG_Statistics");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url4));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setPackage("com.android.chrome");
                try {
                    getActivity().startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    intent.setPackage(null);
                    getActivity().startActivity(intent);
                }
            }

        });
        // Same launch sequence, using url5 (flag=5).
        relative5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AreaOfficer.getPreferenceManager().setCitizenScheme("PMAYG_Statistics");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url5));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setPackage("com.android.chrome");
                try {
                    getActivity().startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    intent.setPackage(null);
                    getActivity().startActivity(intent);
                }
            }
        });
        // Last row, using url6 (flag=6). Each row repeats this block, so any change to the launch
        // steps has to be made in all six listeners.
        relative6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AreaOfficer.getPreferenceManager().setCitizenScheme("PMAYG_Statistics");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url6));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setPackage("com.android.chrome");
                try {
                    getActivity().startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    intent.setPackage(null);
                    getActivity().startActivity(intent);
                }
            }

        });

    }

}
