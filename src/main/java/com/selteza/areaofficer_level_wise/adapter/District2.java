/*
 * Holder for a district or work-site entry whose count is kept as a String, not an int, so callers
 * store and read it without parsing. toString yields just the name. WorkSiteAdapter reads getCode
 * and isRiskey from it to label dropdown rows.
 */
package com.selteza.areaofficer_level_wise.adapter;

public class District2 {


    String name,code,code2;
    boolean isRiskey;
    String  numRiskyWorks;

    @Override
    public String toString() {
        return name;
    }


    /**
     * Argument order is name, code, flag, count, then code2.
     */
    public District2(String name, String code, boolean isRiskey, String numRiskyWorks, String code2) {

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

    public String getNumRiskyWorks() {
        return numRiskyWorks;
    }

    public void setNumRiskyWorks(String numRiskyWorks) {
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
