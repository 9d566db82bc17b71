package com.selteza.areaofficer_level_wise.Pmayg;

/**
 * Plain holder for one work row shown in the list and passed on to the details page. Every field
 * is a String, and the adapter reads the fields directly rather than through the getters.
 */
public class Mgnrega {

    /**
     * Each field starts out holding its own name, so a row that is never filled in displays these
     * names as text. For the rule flags this default is neither "1" nor "1.0", so the details page
     * treats an unset flag as not raised.
     */
    String state_lgd_code = "state_lgd_code";
    String district_lgd_code = "district_lgd_code";
    String block_lgd_code = "block_lgd_code";
    String gp_lgd_code = "gp_lgd_code";
    String work_code = "work_code";
    String work_name = "work_name";
    String pro_status = "pro_status";
    String sanc_fin_cash = "sanc_fin_cash";
    String risk_score = "risk_score";
    String rule_1_flag  ="rule_1_flag";
    String rule_2_flag = "rule_2_flag";
    String rule_3_flag = "rule_3_flag";
    String rule_4_flag = "rule_4_flag";
    String rule_5_flag = "rule_5_flag";
    String rule_6_flag = "rule_6_flag";
    /**
     * The photo fields are capitalised, so their setters assign without "this": the parameter name
     * differs only in case.
     */
    String Photo1_url = "Photo1_url";
    String Photo2_url = "Photo2_url";

    public String getPhoto1_url() {
        return Photo1_url;
    }

    public void setPhoto1_url(String photo1_url) {
        Photo1_url = photo1_url;
    }

    public String getPhoto2_url() {
        return Photo2_url;
    }

    public void setPhoto2_url(String photo2_url) {
        Photo2_url = photo2_url;
    }

    public String getState_lgd_code() {
        return state_lgd_code;
    }

    public void setState_lgd_code(String state_lgd_code) {
        this.state_lgd_code = state_lgd_code;
    }

    public String getDistrict_lgd_code() {
        return district_lgd_code;
    }

    public void setDistrict_lgd_code(String district_lgd_code) {
        this.district_lgd_code = district_lgd_code;
    }

    public String getBlock_lgd_code() {
        return block_lgd_code;
    }

    public void setBlock_lgd_code(String block_lgd_code) {
        this.block_lgd_code = block_lgd_code;
    }

    public String getGp_lgd_code() {
        return gp_lgd_code;
    }

    public void setGp_lgd_code(String gp_lgd_code) {
        this.gp_lgd_code = gp_lgd_code;
    }

    public String getWork_code() {
        return work_code;
    }

    public void setWork_code(String work_code) {
        this.work_code = work_code;
    }

    public String getWork_name() {
        return work_name;
    }

    public void setWork_name(String work_name) {
        this.work_name = work_name;
    }

    public String getPro_status() {
        return pro_status;
    }

    public void setPro_status(String pro_status) {
        this.pro_status = pro_status;
    }

    public String getSanc_fin_cash() {
        return sanc_fin_cash;
    }

    public void setSanc_fin_cash(String sanc_fin_cash) {
        this.sanc_fin_cash = sanc_fin_cash;
    }

    public String getRisk_score() {
        return risk_score;
    }

    public void setRisk_score(String risk_score) {
        this.risk_score = risk_score;
    }

    public String getRule_1_flag() {
        return rule_1_flag;
    }

    public void setRule_1_flag(String rule_1_flag) {
        this.rule_1_flag = rule_1_flag;
    }

    public String getRule_2_flag() {
        return rule_2_flag;
    }

    public void setRule_2_flag(String rule_2_flag) {
        this.rule_2_flag = rule_2_flag;
    }

    public String getRule_3_flag() {
        return rule_3_flag;
    }

    public void setRule_3_flag(String rule_3_flag) {
        this.rule_3_flag = rule_3_flag;
    }

    public String getRule_4_flag() {
        return rule_4_flag;
    }

    public void setRule_4_flag(String rule_4_flag) {
        this.rule_4_flag = rule_4_flag;
    }

    public String getRule_5_flag() {
        return rule_5_flag;
    }

    public void setRule_5_flag(String rule_5_flag) {
        this.rule_5_flag = rule_5_flag;
    }

    public String getRule_6_flag() {
        return rule_6_flag;
    }

    public void setRule_6_flag(String rule_6_flag) {
        this.rule_6_flag = rule_6_flag;
    }
}
