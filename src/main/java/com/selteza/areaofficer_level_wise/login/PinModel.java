package com.selteza.areaofficer_level_wise.login;

/**
 * The saved PIN and the user it belongs to.
 */
public class PinModel {

    private String pin;
    private String userName;

    public PinModel(String pin, String userName) {
        this.pin = pin;
        this.userName = userName;
    }

    public String getPin() {
        return pin;
    }

    public String getUserName() {
        return userName;
    }
}
