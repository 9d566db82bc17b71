package com.selteza.areaofficer_level_wise.HousesNearMe;

import java.util.HashMap;

/**
 * Holds the details of the beneficiary or work last picked on a map or list. The getter returns
 * the stored reference without copying, and it stays null until the setter runs.
 */
public class BeneficiaryDetailsTabsObject {

    private HashMap<String, String> hashMap;

    public HashMap<String, String> getHashMap() {
        return hashMap;
    }

    public void setHashMap(HashMap<String, String> hashMap) {
        this.hashMap = hashMap;
    }
}
