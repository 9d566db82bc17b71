/*
 * Holds one scheme master record as plain mutable fields with getters and setters. It is filled
 * either all at once through the full constructor or field by field after the empty one. Nothing
 * is validated or derived: each setter stores its argument unchanged and each getter returns the
 * stored value.
 */
package com.selteza.areaofficer_level_wise.GramSamvaad;

public class SchemsMasterData {
    /**
     * Boxed Long, so it can be null, for example on a record built with the no-argument
     * constructor. The int fields are primitives that default to 0 instead.
     */
    private Long id;
    private int Scheme_id;
    private int Scheme_Code;
    private String Scheme_imageURL;
    /**
     * The total count is kept as text, so callers must parse it before doing any arithmetic with
     * it.
     */
    private String Scheme_Total_count;
    /**
     * Update and sync times are kept as text in whatever form they were supplied; nothing in this
     * class parses or compares them.
     */
    private String Scheme_LastUpdateOn;
    private String Scheme_LastSyncDate;
    private String Scheme_task_Details;
    private String Scheme_Short_Name;
    private String Scheme_name;
    private String Scheme_description;
    private String Scheme_Language;
    private String Scheme_CodeCombination;
    /**
     * Plain int with no range check; nothing in this class sorts records by it.
     */
    private int Scheme_DisplayOrder;

    public int getScheme_DisplayOrder() {
        return Scheme_DisplayOrder;
    }

    public void setScheme_DisplayOrder(int scheme_DisplayOrder) {
        Scheme_DisplayOrder = scheme_DisplayOrder;
    }

    public String getScheme_CodeCombination() {
        return Scheme_CodeCombination;
    }

    public void setScheme_CodeCombination(String scheme_CodeCombination) {
        Scheme_CodeCombination = scheme_CodeCombination;
    }

    public String getScheme_Language() {
        return Scheme_Language;
    }

    public void setScheme_Language(String scheme_Language) {
        Scheme_Language = scheme_Language;
    }

    public String getScheme_description() {
        return Scheme_description;
    }

    public void setScheme_description(String scheme_description) {
        Scheme_description = scheme_description;
    }

    public String getScheme_name() {
        return Scheme_name;
    }

    public void setScheme_name(String scheme_name) {
        Scheme_name = scheme_name;
    }

    public String getScheme_Short_Name() {
        return Scheme_Short_Name;
    }

    public void setScheme_Short_Name(String scheme_Short_Name) {
        Scheme_Short_Name = scheme_Short_Name;
    }

    public String getScheme_task_Details() {
        return Scheme_task_Details;
    }

    public void setScheme_task_Details(String scheme_task_Details) {
        Scheme_task_Details = scheme_task_Details;
    }

    public String getScheme_LastSyncDate() {
        return Scheme_LastSyncDate;
    }

    public void setScheme_LastSyncDate(String scheme_LastSyncDate) {
        Scheme_LastSyncDate = scheme_LastSyncDate;
    }

    public String getScheme_LastUpdateOn() {
        return Scheme_LastUpdateOn;
    }

    public void setScheme_LastUpdateOn(String scheme_LastUpdateOn) {
        Scheme_LastUpdateOn = scheme_LastUpdateOn;
    }

    public String getScheme_Total_count() {
        return Scheme_Total_count;
    }

    public void setScheme_Total_count(String scheme_Total_count) {
        Scheme_Total_count = scheme_Total_count;
    }

    public String getScheme_imageURL() {
        return Scheme_imageURL;
    }

    public void setScheme_imageURL(String scheme_imageURL) {
        Scheme_imageURL = scheme_imageURL;
    }

    public int getScheme_Code() {
        return Scheme_Code;
    }

    public void setScheme_Code(int scheme_Code) {
        Scheme_Code = scheme_Code;
    }

    public int getScheme_id() {
        return Scheme_id;
    }

    public void setScheme_id(int scheme_id) {
        Scheme_id = scheme_id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow the field declaration order. The two leading ints are scheme id and then
     * scheme code, so passing them swapped still compiles but stores each value in the wrong
     * field.
     */
    public SchemsMasterData(Long id, int scheme_id, int scheme_Code, String scheme_imageURL, String scheme_Total_count, String scheme_LastUpdateOn, String scheme_LastSyncDate, String scheme_task_Details, String scheme_Short_Name, String scheme_name, String scheme_description, String scheme_Language, String scheme_CodeCombination, int scheme_DisplayOrder) {
        this.id = id;
        Scheme_id = scheme_id;
        Scheme_Code = scheme_Code;
        Scheme_imageURL = scheme_imageURL;
        Scheme_Total_count = scheme_Total_count;
        Scheme_LastUpdateOn = scheme_LastUpdateOn;
        Scheme_LastSyncDate = scheme_LastSyncDate;
        Scheme_task_Details = scheme_task_Details;
        Scheme_Short_Name = scheme_Short_Name;
        Scheme_name = scheme_name;
        Scheme_description = scheme_description;
        Scheme_Language = scheme_Language;
        Scheme_CodeCombination = scheme_CodeCombination;
        Scheme_DisplayOrder = scheme_DisplayOrder;
    }

    /**
     * Leaves id and every String field null and every int field 0, ready to be filled through the
     * setters.
     */
    public SchemsMasterData() {
    }
}
