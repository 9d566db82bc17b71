package com.selteza.areaofficer_level_wise.Calender;

/**
 * One officer tour as stored in the visits table. startDate and endDate are "yyyy-MM-dd"; the
 * calendar shows the first ten characters of visitId.
 */
public class VisitModel {
    public String visitId;
    public String startDate;
    public String endDate;
    public String stateName;
    public String districtName;
    public String blockName;
    public String panchayatName;

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getStateName() {
        return stateName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getBlockName() {
        return blockName;
    }

    public String getPanchayatName() {
        return panchayatName;
    }
}
