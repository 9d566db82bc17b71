/*
 * Supplies the pages of the beneficiary pager, the map fragment at position 0 and the list
 * fragment at position 1, with the page count taken from the constructor. As a
 * FragmentStatePagerAdapter it creates a page's fragment when that page is needed and may destroy
 * and recreate it later.
 */
package com.selteza.areaofficer_level_wise.HousesNearMe;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.selteza.areaofficer_level_wise.HousesNearMe.Fragment.BeneficiaryListFragment;
import com.selteza.areaofficer_level_wise.HousesNearMe.Fragment.BeneficiaryMapFragment;
import com.selteza.areaofficer_level_wise.util.Constants;

import java.util.ArrayList;
import java.util.HashMap;

public class BeneficiaryTabAdapter  extends FragmentStatePagerAdapter implements Constants {

    int tabCount;
    ArrayList<HashMap<String, String>> arrayList;

    public BeneficiaryTabAdapter(@NonNull FragmentManager fm, int tabCounts,ArrayList<HashMap<String,String>> arrayList) {
        super(fm);
        this.tabCount = tabCounts;
        this.arrayList = arrayList;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position){
            case 0:
                return new BeneficiaryMapFragment();
            case 1:
                return new BeneficiaryListFragment();
            // Any position other than 0 or 1 gets null, so the tab count passed in must not exceed
            // 2.
            default: return null;
        }
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
