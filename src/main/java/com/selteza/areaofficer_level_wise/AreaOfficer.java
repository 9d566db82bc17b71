/*
 * Creates the preference store and two holder objects once in onCreate and hands them out through
 * static getters, so any screen can reach the same instances without passing references. Every
 * getter returns null if it is read before onCreate has run.
 */
package com.selteza.areaofficer_level_wise;

import android.app.Application;

import com.selteza.areaofficer_level_wise.HousesNearMe.BeneficiaryDetailsTabsObject;
import com.selteza.areaofficer_level_wise.HousesNearMe.HouseNearMeObject;
import com.selteza.areaofficer_level_wise.sharedPreference.AppSharedPreference;

/**
 * The application. Holds the preference store and the objects screens share with each other;
 * each is created once, when the application starts.
 */
public class AreaOfficer extends Application {

    private static AppSharedPreference appSharedPreference;
    private static HouseNearMeObject houseNearMeObject;
    private static BeneficiaryDetailsTabsObject beneficiaryDetailsTabsObject;

    @Override
    public void onCreate() {
        super.onCreate();
        appSharedPreference = AppSharedPreference.getsharedprefInstance(this);
        // The holder is built on this application object, and BeneficiaryListFragment later reads
        // its list through getHouseNearMeObject.
        houseNearMeObject = new HouseNearMeObject(this);
        // Starts with no map inside, so a screen reading its details before another screen has
        // stored some gets null.
        beneficiaryDetailsTabsObject = new BeneficiaryDetailsTabsObject();
    }

    public static AppSharedPreference getPreferenceManager() {
        return appSharedPreference;
    }

    public static HouseNearMeObject getHouseNearMeObject() {
        return houseNearMeObject;
    }

    public static BeneficiaryDetailsTabsObject getBeneficiaryDetailsTabsObject() {
        return beneficiaryDetailsTabsObject;
    }
}
