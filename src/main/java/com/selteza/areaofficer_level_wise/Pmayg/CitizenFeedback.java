/*
 * Carries one feedback record as plain strings, with a getter and setter for each field.
 * Pmayg_Benificary fills all nine fields from one JSON row and then hands the list to
 * BeneficiaryListAdapterCitizen. The fields are package-private and start null, and the setters
 * store values as given, with no checks.
 */
package com.selteza.areaofficer_level_wise.Pmayg;

/**
 * One citizen feedback entry as GetFeedBack returns it: the beneficiary or work it is about, the
 * scheme, the five answers, and the photo and video addresses.
 */
public class CitizenFeedback {

    /**
     * Filled from the row's beneficiaryId key; the field's spelling differs from the key's.
     */
    String beneficiaryid;
    String schemeCode;
    String answer1;
    String answer2;
    String answer3;
    String answer4;
    String answer5;
    /**
     * Filled from the JSON key spelled the same way, vedio, so the field and the key are matched
     * by hand in Pmayg_Benificary.
     */
    String vedio;
    String photo;

    public String getBeneficiaryid() {
        return beneficiaryid;
    }

    public void setBeneficiaryid(String beneficiaryid) {
        this.beneficiaryid = beneficiaryid;
    }

    public String getSchemeCode() {
        return schemeCode;
    }

    public void setSchemeCode(String schemeCode) {
        this.schemeCode = schemeCode;
    }

    public String getAnswer1() {
        return answer1;
    }

    public void setAnswer1(String answer1) {
        this.answer1 = answer1;
    }

    public String getAnswer2() {
        return answer2;
    }

    public void setAnswer2(String answer2) {
        this.answer2 = answer2;
    }

    public String getAnswer3() {
        return answer3;
    }

    public void setAnswer3(String answer3) {
        this.answer3 = answer3;
    }

    public String getAnswer4() {
        return answer4;
    }

    public void setAnswer4(String answer4) {
        this.answer4 = answer4;
    }

    public String getAnswer5() {
        return answer5;
    }

    public void setAnswer5(String answer5) {
        this.answer5 = answer5;
    }

    public String getVedio() {
        return vedio;
    }

    public void setVedio(String vedio) {
        this.vedio = vedio;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
