/*
 * Holds several lists of string maps in memory so that screens can hand data to each other, with
 * BeneficiaryMapActivity reaching it through AreaOfficer.getHouseNearMeObject(). Each list has a
 * plain getter and setter that store and return the same reference, so a caller that changes a
 * list it got also changes what every other reader sees. Each list stays null until its setter is
 * first called.
 */
package com.selteza.areaofficer_level_wise.HousesNearMe;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

public class HouseNearMeObject {

    private ArrayList<HashMap<String, String>> arrayList;
    private ArrayList<HashMap<String, String>> arrayList_Questions;
    private ArrayList<HashMap<String ,String>> pmgsyList;
    private ArrayList<HashMap<String, String>> arrayList3;
    private ArrayList<HashMap<String,String>> clusterList;
    private Context mContext;
    private ArrayList<HashMap<String,String>> SchemeCodeList;

    /**
     * Keeps the given context in mContext; no list is created here.
     */
    public HouseNearMeObject (Context context){
        mContext = context;
    }

    /**
     * Returns null until setArrayList runs; BeneficiaryMapActivity stores the nearby-houses rows
     * before it builds the fragments that display them.
     */
    public ArrayList<HashMap<String, String>> getArrayList() {
        return arrayList;
    }

    /**
     * Replaces the reference with no copy, so a new fetch swaps in a new list rather than adding
     * to the old one.
     */
    public void setArrayList(ArrayList<HashMap<String, String>> arrayList) {
        this.arrayList = arrayList;
    }

    public ArrayList<HashMap<String, String>> getClusterList() { return clusterList; }

    public void setClusterList(ArrayList<HashMap<String, String>> clusterList) { this.clusterList = clusterList; }

    public ArrayList<HashMap<String, String>> getSchemeCodeList() { return SchemeCodeList; }

    public void setSchemeCodeList(ArrayList<HashMap<String, String>> schemeCodeList) { this.SchemeCodeList = schemeCodeList; }

    public void setArrayQuestionsList(ArrayList<HashMap<String, String>> arrayList) {
        this.arrayList_Questions = arrayList;
    }

    public ArrayList<HashMap<String, String>> getArrayQuestionsList() {
        return arrayList_Questions;
    }

    public ArrayList<HashMap<String, String>> getArrayList3() {
        return arrayList3;
    }

    public void setArrayList3(ArrayList<HashMap<String, String>> arrayList3) {
        this.arrayList3 = arrayList3;
    }
    public void setPmgsyList(ArrayList<HashMap<String, String>> pmgsyList) {
        this.pmgsyList = pmgsyList;
    }

    public ArrayList<HashMap<String, String>> getPmgsyList() {
        return pmgsyList;
    }
}
