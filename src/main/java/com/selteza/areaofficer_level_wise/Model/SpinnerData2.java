/*
 * Holds a spinner entry's code and name, both given to the constructor. toString returns the code,
 * so an ArrayAdapter of these objects lists codes. The extra field wkCode2 is null until one of
 * the setters fills it.
 */
package com.selteza.areaofficer_level_wise.Model;

public class SpinnerData2 {
    String wkCode2;

    public String getWkCode2() {
        return wkCode2;
    }

    public void setWkCode2(String wkCode2) {
        this.wkCode2 = wkCode2;
    }

    public String wkCode, wkName;

    public SpinnerData2(String wkCode, String wkName) {
        this.wkCode = wkCode;
        this.wkName = wkName;

    }

    public String getWkCode() {

        return wkCode;
    }

    public void setWkCode(String wkCode2) {

        this.wkCode2= wkCode2;
    }

    public String getWkName() {

        return wkName;
    }

    public void setWkName(String wkName) {

        this.wkName = wkName;
    }

    @Override
    public String toString() {

        return wkCode;
    }


}
