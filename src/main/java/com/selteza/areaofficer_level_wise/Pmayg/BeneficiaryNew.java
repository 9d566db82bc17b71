/*
 * Holds one beneficiary's data as plain strings, mostly house-scheme fields bound by
 * BeneficiaryListAdapterNew, plus contact and road-project fields. Every field starts out holding
 * its own name as text, so an unset field returns that name instead of null. Most fields have a
 * getter and a setter. The road-project fields below have only lower-camel setters and are read
 * directly through public fields.
 */
package com.selteza.areaofficer_level_wise.Pmayg;

// PMAYG
public class BeneficiaryNew {
    /**
     * These defaults are what a getter returns when nothing was set. For example, an unset
     * registration number makes the list row show the text "BenificiaryRegNo".
     */
    String  BenificiaryRegNo="BenificiaryRegNo";
    String  BenificiaryName="BenificiaryName";
    String  father_name="father_name";
    String  Latitude="Latitude";
    String  Longitude="Longitude";
    String  Accuracy="Accuracy";
    String  house_status="house_status";
    String  house_status_name="house_status_name";
    String  IsSanctioned="IsSanctioned";
    String  fin_year="fin_year";
    String  lastinspectedon="lastinspectedon";
    String  priority="priority";
    String house_photo_file_name="house_photo_file_name";
    String imagepath_areaofficier="imagepath_areaofficier";



    /**
     * Java lets this getter use tc_name, which is declared further down, because fields belong to
     * the whole class regardless of order.
     */
    public String getTc_name() {
        return tc_name;
    }

    public void setTc_name(String tc_name) {
        this.tc_name = tc_name;
    }

    /**
     * These fields are public, so callers can write them directly and skip the setters.
     */
    public  String incharge_email="incharge_email";
    public  String tc_name ="tc_name";
    public  String incharge_name ="incharge_name";
    public  String designation ="designation";

    public String getIncharge_name() {
        return incharge_name;
    }

    public void setIncharge_name(String incharge_name) {
        this.incharge_name = incharge_name;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getTc_address() {
        return tc_address;
    }

    public void setTc_address(String tc_address) {
        this.tc_address = tc_address;
    }

    public String getIncharge_email() {
        return incharge_email;
    }

    public void setIncharge_email(String incharge_email) {
        this.incharge_email = incharge_email;
    }

    public  String tc_address ="tc_address";


    public String getWkCode2() {
        return wkCode2;
    }

    public void setWkCode2(String wkCode2) {
        this.wkCode2 = wkCode2;
    }



    /**
     * wkCode2 has package access, so code outside this package must use its getter and setter.
     */
    String  wkCode2 ="wkCode2";





    /**
     * This field has a setter further down but no getter, so readers use the public field itself.
     */
    public String Scheme_Code_pmgsy="Scheme_Code_pmgsy";
    public String gethabname() {
        return habname;
    }

    /**
     * The setters from here down use lower-case names like sethabname rather than setHabname, so
     * callers must use these exact spellings.
     */
    public void sethabname(String hnm) {
        this.habname = hnm;
    }

    public String habname="habname";

    public void setroadCode(String rcde) {
        this.roadCode = rcde;
    }

    public String roadCode="roadCode";

    public void setpmgsyScheme(String psc) {
        this.pmgsyScheme = psc;
    }

    public String pmgsyScheme="pmgsyScheme";

    public void setScheme_Code_pmgsy(String Scheme_pmgsy) {
        this.Scheme_Code_pmgsy = Scheme_pmgsy;
    }

    public void setconnectivity(String cnv) {
        this.connectivity = cnv;
    }

    public String connectivity="connectivity";

    public void setcompletionStage(String cstge) {
        this.completionStage = cstge;
    }

    /**
     * completionStage has package access and only a setter, so no code outside this package can
     * read it from this class.
     */
    String completionStage="completionStage";

    public void setstage(String stg) {
        this.stage = stg;
    }

    public String stage="stage";

    public void setpiu(String pu) {
        this.piu = pu;
    }

    public String piu="piu";

    public void setsanctionYear(String syr) {
        this.sanctionYear = syr;
    }

    public String sanctionYear="sanctionYear";

    public void setidentification(String ide) {
        this.identification = ide;
    }

    public String identification="identification";

    public void setsanctionLength(String slg) {
        this.sanctionLength = slg;
    }

    public String sanctionLength="sanctionLength";

    public void setestimatedCost(String emc) {
        this.estimatedCost = emc;
    }

    public String estimatedCost="estimatedCost";

    public void setactualCost(String ac) {
        this.actualCost = ac;
    }

    public String actualCost="actualCost";

    public void setBTType(String bty) {
        this.BTType = bty;
    }

    public String BTType="BTType";

    public void setCCType(String cty) {
        this.CCType = cty;
    }

    public String CCType="CCType";

    public void setcompletedLength(String cl) {
        this.completedLength = cl;
    }

    public String completedLength="completedLength";

    public void setprojectEndDate(String ped) {
        this.projectEndDate = ped;
    }

    public String projectEndDate="projectEndDate";

    public void setLast_Update_On(String luo) {
        this.Last_Update_On = luo;
    }

    public String Last_Update_On="Last_Update_On";



/**
 * The registration number, name, father's name, longitude, accuracy, house status and its name,
 * financial year, last inspection, priority, photo file name and image path are read by the
 * adapter's bind step. Changing their getters changes what the rows show and what is passed on a
 * tap.
 */
public String getBenificiaryRegNo() {
        return BenificiaryRegNo;
        }

/**
 * No "this." is needed here because the parameter name differs from the field in case.
 */
public void setBenificiaryRegNo(String benificiaryRegNo) {
        BenificiaryRegNo = benificiaryRegNo;
        }

public String getBenificiaryName() {
        return BenificiaryName;
        }

public void setBenificiaryName(String benificiaryName) {
        BenificiaryName = benificiaryName;
        }

public String getFather_name() {
        return father_name;
        }

public void setFather_name(String father_name) {
        this.father_name = father_name;
        }

public String getLatitude() {
        return Latitude;
        }

public void setLatitude(String latitude) {
        Latitude = latitude;
        }

public String getLongitude() {
        return Longitude;
        }

public void setLongitude(String longitude) {
        Longitude = longitude;
        }

public String getAccuracy() {
        return Accuracy;
        }

public void setAccuracy(String accuracy) {
        Accuracy = accuracy;
        }

public String getHouse_status() {
        return house_status;
        }

public void setHouse_status(String house_status) {
        this.house_status = house_status;
        }

public String getHouse_status_name() {
        return house_status_name;
        }

public void setHouse_status_name(String house_status_name) {
        this.house_status_name = house_status_name;
        }

/**
 * IsSanctioned keeps its own value, and the list row's IsSanctioned view is filled from the house
 * photo file name instead.
 */
public String getIsSanctioned() {
        return IsSanctioned;
        }

public void setIsSanctioned(String isSanctioned) {
        IsSanctioned = isSanctioned;
        }

public String getFin_year() {
        return fin_year;
        }

public void setFin_year(String fin_year) {
        this.fin_year = fin_year;
        }

public String getLastinspectedon() {
        return lastinspectedon;
        }

public void setLastinspectedon(String lastinspectedon) {
        this.lastinspectedon = lastinspectedon;
        }

public String getPriority() {
        return priority;
        }

public void setPriority(String priority) {
        this.priority = priority;
        }

    public String getHouse_photo_file_name() {
        return house_photo_file_name;
    }

    public void setHouse_photo_file_name(String house_photo_file_name) {
        this.house_photo_file_name = house_photo_file_name;
    }

    /**
     * The adapter shows this path in the row's areaofficier view, and its tap handler reads it
     * back but does not send it on.
     */
    public String getImagepath_areaofficier() {
        return imagepath_areaofficier;
    }

    public void setImagepath_areaofficier(String imagepath_areaofficier) {
        this.imagepath_areaofficier = imagepath_areaofficier;
    }
}
