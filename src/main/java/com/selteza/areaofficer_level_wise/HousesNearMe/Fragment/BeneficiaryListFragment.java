/*
 * Inflates a layout holding a ListView and fills it from the list kept in the application-wide
 * HouseNearMeObject. The list is read again each time the view is created.
 */
package com.selteza.areaofficer_level_wise.HousesNearMe.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.selteza.areaofficer_level_wise.AreaOfficer;
import com.selteza.areaofficer_level_wise.R;

/**
 * The list tab of Houses Near Me: the beneficiaries BeneficiaryMapActivity stored in the shared
 * HouseNearMeObject, one list_beneficiary row each.
 */
public class BeneficiaryListFragment extends Fragment {

    /**
     * An empty public constructor lets the system re-create the fragment after a configuration
     * change or a process restart.
     */
    public BeneficiaryListFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_beneficiary_list, container, false);
        ListView listView = rootView.findViewById(R.id.listView);
        // The adapter gets the list held at the moment the view is built, and getContext() is the
        // hosting activity because onCreateView runs while the fragment is attached.
        listView.setAdapter(new BeneficiaryListAdapter(getContext(), AreaOfficer.getHouseNearMeObject().getArrayList()));
        return rootView;
    }
}
