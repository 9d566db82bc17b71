/*
 * Plain holder for a panchayat entry: a name, two codes, a risk flag and an integer count, with
 * getters and setters. toString returns only the name, so adapters that print items by toString
 * show the panchayat name.
 */
package com.selteza.areaofficer_level_wise.adapter;

public class Panchyat {

    String name,code,code2;
    boolean isRiskey;
    int numRiskyWorks;

    @Override
    public String toString() {
        return name;
    }




    /**
     * code2 is the last argument, placed after the flag and the count.
     */
    public Panchyat(String name, String code, boolean isRiskey, int numRiskyWorks, String code2 ) {
        this.name = name;
        this.code = code;
        this.code2 = code2;
        this.isRiskey = isRiskey;
        this.numRiskyWorks = numRiskyWorks;
    }

    public String getCode2() {
        return code2;
    }

    public void setCode2(String code2) {
        this.code2 = code2;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNumRiskyWorks() {
        return numRiskyWorks;
    }

    public void setNumRiskyWorks(int numRiskyWorks) {
        this.numRiskyWorks = numRiskyWorks;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isRiskey() {
        return isRiskey;
    }

    public void setRiskey(boolean riskey) {
        isRiskey = riskey;
    }
}
