package com.selteza.areaofficer_level_wise.Feedback.Model;

/**
 * One beneficiary that has citizen feedback, as listed by Citizen_based_Recommend.
 */
public class Citizen_Based_Recomonded {

    private String beneficiaryId;

    public String getBeneficiaryId() {
        return beneficiaryId;
    }

    public void setBeneficiaryId(String beneficiaryId) {
        this.beneficiaryId = beneficiaryId;
    }
}
