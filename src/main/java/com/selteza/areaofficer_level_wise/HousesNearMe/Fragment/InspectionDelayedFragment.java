/*
 * Fragment that only inflates the inspection layout and attaches no data or listeners.
 */
package com.selteza.areaofficer_level_wise.HousesNearMe.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.selteza.areaofficer_level_wise.R;

public class InspectionDelayedFragment extends Fragment {

    /**
     * The framework recreates fragments through this public no-argument constructor.
     */
    public InspectionDelayedFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_inspection, container, false);
    }
}
