/*
 * Keeps the app's login, location and dashboard figures as string entries in one private
 * SharedPreferences file, with most keys read by a getter and written by a setter of the same
 * stem. getsharedprefInstance builds a fresh wrapper on every call, but each wrapper opens the
 * same named file, so values saved through one are seen through all. Every write goes through
 * apply(), which updates the in-memory values at once and writes to disk in the background, so a
 * read straight after a set already sees the new value. Getters pass a default to getString, so an
 * unsaved key yields that default rather than failing.
 */
package com.selteza.areaofficer_level_wise.sharedPreference;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.selteza.areaofficer_level_wise.login.PinModel;

/**
 * The app's settings, all kept in one SharedPreferences file. Every instance reads and writes the
 * same file. Getters return "" for a value never saved, except where noted.
 */
public class AppSharedPreference {

    /**
     * Name of the backing file; changing it would open an empty store, and every getter would fall
     * back to its default.
     */
    private static final String PREFERENCE_NAME = "AreaOfficerPreferences";

    private SharedPreferences sharedPreferences;

    private AppSharedPreference(Context context) {
        // MODE_PRIVATE makes the file readable and writable only by this app.
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Builds a new wrapper on each call; because it takes an Application, the wrapper holds an
     * app-wide context rather than a screen that could be destroyed.
     */
    public static AppSharedPreference getsharedprefInstance(Application application) {
        return new AppSharedPreference(application);
    }

    /**
     * Null until a PIN has been saved.
     */
    public PinModel getPIN() {
        // The null default, rather than "", is what lets getPIN tell "never saved" from a saved
        // PIN; a PIN saved as "" still yields a PinModel holding "".
        String pin = sharedPreferences.getString("Pin", null);
        if (pin == null)
            return null;
        // If only "Pin" exists, the user name comes back as "".
        return new PinModel(pin, sharedPreferences.getString("PinUserName", ""));
    }

    /**
     * Both keys go through one editor, so a single apply() commits them together. pinModel itself
     * must not be null. A null value passed to putString removes that key, so saving a PinModel
     * whose pin is null makes getPIN return null again.
     */
    public void setPIN(PinModel pinModel) {
        sharedPreferences.edit()
                .putString("Pin", pinModel.getPin())
                .putString("PinUserName", pinModel.getUserName())
                .apply();
    }

    /**
     * Saved under "Username", a different key from the "PinUserName" written by setPIN; changing
     * one leaves the other as it was.
     */
    public void setUsername(String value) {
        sharedPreferences.edit().putString("Username", value).apply();
    }

    /**
     * "en" until another language is saved.
     */
    public String getLocale() {
        return sharedPreferences.getString("Locale", "en");
    }

    /**
     * The comma separated schemes an officer may see; "null" means no restriction.
     */
    public String getLOGIN_TYPESCHEMECODE() {
        // The default is the four-letter text "null", not a null reference, so this getter never
        // returns null; a test for "no restriction" has to compare text.
        return sharedPreferences.getString("LOGIN_TYPESCHEMECODE", "null");
    }

    /**
     * The same value as getPanchayatCode().
     */
    public String getGP_Code() {
        // Reads the "PanchayatCode" key; no "GP_Code" key exists, so setPanchayatCode changes what
        // this returns.
        return getPanchayatCode();
    }

    /**
     * The same value as getMobileNumber().
     */
    public String getmobile() {
        // Reads the "MobileNumber" key, so setMobileNumber is the only way to change this value.
        return getMobileNumber();
    }

    /**
     * The date of the last scheme sync.
     */
    public String getscheme() {
        // Stored as plain text; nothing here parses or checks the date format.
        return sharedPreferences.getString("scheme", "");
    }

    public void setscheme(String value) {
        sharedPreferences.edit().putString("scheme", value).apply();
    }

    /**
     * The date of the last levels sync, as saved by setlevells.
     */
    public String getlevels() {
        // Key "levels" is shared with setlevells; the two method names differ, but renaming the
        // key in only one of them would split the stored value.
        return sharedPreferences.getString("levels", "");
    }

    public void setlevells(String value) {
        sharedPreferences.edit().putString("levels", value).apply();
    }

    public String getAccessToken() {
        // Read by WebServiceCall.post(Context); "" until a token is saved.
        return sharedPreferences.getString("AccessToken", "");
    }

    public void setAccessToken(String value) {
        sharedPreferences.edit().putString("AccessToken", value).apply();
    }

    public String getLogintype() {
        // The navigation drawer compares this with "Citizen Login"; the "" of an unsaved value
        // fails that test and leads to the officer dashboard.
        return sharedPreferences.getString("Logintype", "");
    }

    public void setLogintype(String value) {
        sharedPreferences.edit().putString("Logintype", value).apply();
    }

    public String getName() {
        return sharedPreferences.getString("Name", "");
    }

    public void setName(String value) {
        sharedPreferences.edit().putString("Name", value).apply();
    }

    public String getMobileNumber() {
        return sharedPreferences.getString("MobileNumber", "");
    }

    public void setMobileNumber(String value) {
        sharedPreferences.edit().putString("MobileNumber", value).apply();
    }

    /**
     * State, district, block and panchayat are each kept as a separate name key and code key;
     * setting a name never updates the matching code, so callers must save both.
     */
    public String getStateName() {
        return sharedPreferences.getString("StateName", "");
    }

    public void setStateName(String value) {
        sharedPreferences.edit().putString("StateName", value).apply();
    }

    public String getStateCode() {
        // Sent as the stcode header by WebServiceCall.get for the "GAY" and "MMGAY" scheme codes.
        return sharedPreferences.getString("StateCode", "");
    }

    public void setStateCode(String value) {
        sharedPreferences.edit().putString("StateCode", value).apply();
    }

    public String getStateShortCode() {
        return sharedPreferences.getString("StateShortCode", "");
    }

    public void setStateShortCode(String value) {
        sharedPreferences.edit().putString("StateShortCode", value).apply();
    }

    public String getDistrictName() {
        return sharedPreferences.getString("DistrictName", "");
    }

    public void setDistrictName(String value) {
        sharedPreferences.edit().putString("DistrictName", value).apply();
    }

    public String getDistrictCode() {
        return sharedPreferences.getString("DistrictCode", "");
    }

    public void setDistrictCode(String value) {
        sharedPreferences.edit().putString("DistrictCode", value).apply();
    }

    public String getBlockName() {
        return sharedPreferences.getString("BlockName", "");
    }

    public void setBlockName(String value) {
        sharedPreferences.edit().putString("BlockName", value).apply();
    }

    public String getBlockCode() {
        return sharedPreferences.getString("BlockCode", "");
    }

    public void setBlockCode(String value) {
        sharedPreferences.edit().putString("BlockCode", value).apply();
    }

    public String getPanchayatName() {
        return sharedPreferences.getString("PanchayatName", "");
    }

    public void setPanchayatName(String value) {
        sharedPreferences.edit().putString("PanchayatName", value).apply();
    }

    public String getPanchayatCode() {
        return sharedPreferences.getString("PanchayatCode", "");
    }

    public void setPanchayatCode(String value) {
        sharedPreferences.edit().putString("PanchayatCode", value).apply();
    }

    public String getImei() {
        return sharedPreferences.getString("Imei", "");
    }

    public void setImei(String value) {
        sharedPreferences.edit().putString("Imei", value).apply();
    }

    public String getVisitId() {
        // Passed as the visit_id extra when the drawer opens the state scheme screen; "" when no
        // visit is saved.
        return sharedPreferences.getString("VisitId", "");
    }

    public void setVisitId(String value) {
        sharedPreferences.edit().putString("VisitId", value).apply();
    }

    public String getSchemeCodes() {
        // Scheme code lists are kept as single strings; any splitting is left to the reader.
        return sharedPreferences.getString("SchemeCodes", "");
    }

    public void setSchemeCodes(String value) {
        sharedPreferences.edit().putString("SchemeCodes", value).apply();
    }

    public String getGramsamvaad_SchemeCodes() {
        return sharedPreferences.getString("Gramsamvaad_SchemeCodes", "");
    }

    public void setGramsamvaad_SchemeCodes(String value) {
        sharedPreferences.edit().putString("Gramsamvaad_SchemeCodes", value).apply();
    }

    public String getCitizenScheme() {
        return sharedPreferences.getString("CitizenScheme", "");
    }

    public void setCitizenScheme(String value) {
        sharedPreferences.edit().putString("CitizenScheme", value).apply();
    }

    public String getWorksCompleted() {
        // Dashboard counts are kept as text; any numeric use needs parsing, and the "" default of
        // an unsaved count is not a number.
        return sharedPreferences.getString("WorksCompleted", "");
    }

    public void setWorksCompleted(String value) {
        sharedPreferences.edit().putString("WorksCompleted", value).apply();
    }

    public String getWorksUnderProgress() {
        return sharedPreferences.getString("WorksUnderProgress", "");
    }

    public void setWorksUnderProgress(String value) {
        sharedPreferences.edit().putString("WorksUnderProgress", value).apply();
    }

    public String getActiveJobCards() {
        return sharedPreferences.getString("ActiveJobCards", "");
    }

    public void setActiveJobCards(String value) {
        sharedPreferences.edit().putString("ActiveJobCards", value).apply();
    }

    public String getMusterRollPaid() {
        return sharedPreferences.getString("MusterRollPaid", "");
    }

    public void setMusterRollPaid(String value) {
        sharedPreferences.edit().putString("MusterRollPaid", value).apply();
    }

    public String getFineyear() {
        return sharedPreferences.getString("Fineyear", "");
    }

    public void setFineyear(String value) {
        sharedPreferences.edit().putString("Fineyear", value).apply();
    }

    public String getWorksCompletedReport() {
        // The Report variants use their own keys, so saving a report figure leaves the plain
        // figure with the same stem unchanged.
        return sharedPreferences.getString("WorksCompletedReport", "");
    }

    public void setWorksCompletedReport(String value) {
        sharedPreferences.edit().putString("WorksCompletedReport", value).apply();
    }

    public String getWorksUnderProgressReport() {
        return sharedPreferences.getString("WorksUnderProgressReport", "");
    }

    public void setWorksUnderProgressReport(String value) {
        sharedPreferences.edit().putString("WorksUnderProgressReport", value).apply();
    }

    public String getActiveJobCardsReport() {
        return sharedPreferences.getString("ActiveJobCardsReport", "");
    }

    public void setActiveJobCardsReport(String value) {
        sharedPreferences.edit().putString("ActiveJobCardsReport", value).apply();
    }

    public String getMusterRollPaidReport() {
        return sharedPreferences.getString("MusterRollPaidReport", "");
    }

    public void setMusterRollPaidReport(String value) {
        sharedPreferences.edit().putString("MusterRollPaidReport", value).apply();
    }

    public String getEligible_Beneficiaries_in_that_GP() {
        // Housing figures (eligible, sanctioned, three instalments, completed) follow the same
        // text-only pattern, each under its own key.
        return sharedPreferences.getString("Eligible_Beneficiaries_in_that_GP", "");
    }

    public void setEligible_Beneficiaries_in_that_GP(String value) {
        sharedPreferences.edit().putString("Eligible_Beneficiaries_in_that_GP", value).apply();
    }

    public String getHouses_Sanctioned() {
        return sharedPreferences.getString("Houses_Sanctioned", "");
    }

    public void setHouses_Sanctioned(String value) {
        sharedPreferences.edit().putString("Houses_Sanctioned", value).apply();
    }

    public String getFirst_Installment_granted() {
        return sharedPreferences.getString("First_Installment_granted", "");
    }

    public void setFirst_Installment_granted(String value) {
        sharedPreferences.edit().putString("First_Installment_granted", value).apply();
    }

    public String getSecond_Installment_granted() {
        return sharedPreferences.getString("Second_Installment_granted", "");
    }

    public void setSecond_Installment_granted(String value) {
        sharedPreferences.edit().putString("Second_Installment_granted", value).apply();
    }

    public String getThird_Installment_granted() {
        return sharedPreferences.getString("Third_Installment_granted", "");
    }

    public void setThird_Installment_granted(String value) {
        sharedPreferences.edit().putString("Third_Installment_granted", value).apply();
    }

    public String getHouses_Completed() {
        return sharedPreferences.getString("Houses_Completed", "");
    }

    public void setHouses_Completed(String value) {
        sharedPreferences.edit().putString("Houses_Completed", value).apply();
    }

    public String getSHG_COUNT() {
        // These group figures are independent keys too; saving one never clears or recalculates
        // the others.
        return sharedPreferences.getString("SHG_COUNT", "");
    }

    public void setSHG_COUNT(String value) {
        sharedPreferences.edit().putString("SHG_COUNT", value).apply();
    }

    public String getMEM_COUNT() {
        return sharedPreferences.getString("MEM_COUNT", "");
    }

    public void setMEM_COUNT(String value) {
        sharedPreferences.edit().putString("MEM_COUNT", value).apply();
    }

    public String getSHG_HV_BANKACC() {
        return sharedPreferences.getString("SHG_HV_BANKACC", "");
    }

    public void setSHG_HV_BANKACC(String value) {
        sharedPreferences.edit().putString("SHG_HV_BANKACC", value).apply();
    }

    public String getTOTAL_RF() {
        return sharedPreferences.getString("TOTAL_RF", "");
    }

    public void setTOTAL_RF(String value) {
        sharedPreferences.edit().putString("TOTAL_RF", value).apply();
    }

    public String getTOTAL_CIF() {
        return sharedPreferences.getString("TOTAL_CIF", "");
    }

    public void setTOTAL_CIF(String value) {
        sharedPreferences.edit().putString("TOTAL_CIF", value).apply();
    }

    public String getCOUNTIGNOAPS() {
        // Each COUNT key has a URL key with the same suffix; the two are saved separately, so a
        // count and its URL can be out of step if only one is set.
        return sharedPreferences.getString("COUNTIGNOAPS", "");
    }

    public void setCOUNTIGNOAPS(String value) {
        sharedPreferences.edit().putString("COUNTIGNOAPS", value).apply();
    }

    public String getCOUNTIGNDPS() {
        return sharedPreferences.getString("COUNTIGNDPS", "");
    }

    public void setCOUNTIGNDPS(String value) {
        sharedPreferences.edit().putString("COUNTIGNDPS", value).apply();
    }

    public String getCOUNTIGNWPS() {
        return sharedPreferences.getString("COUNTIGNWPS", "");
    }

    public void setCOUNTIGNWPS(String value) {
        sharedPreferences.edit().putString("COUNTIGNWPS", value).apply();
    }

    public String getURLIGNOAPS() {
        return sharedPreferences.getString("URLIGNOAPS", "");
    }

    public void setURLIGNOAPS(String value) {
        sharedPreferences.edit().putString("URLIGNOAPS", value).apply();
    }

    public String getURLIGNDPS() {
        return sharedPreferences.getString("URLIGNDPS", "");
    }

    public void setURLIGNDPS(String value) {
        sharedPreferences.edit().putString("URLIGNDPS", value).apply();
    }

    public String getURLIGNWPS() {
        return sharedPreferences.getString("URLIGNWPS", "");
    }

    public void setURLIGNWPS(String value) {
        sharedPreferences.edit().putString("URLIGNWPS", value).apply();
    }
}
