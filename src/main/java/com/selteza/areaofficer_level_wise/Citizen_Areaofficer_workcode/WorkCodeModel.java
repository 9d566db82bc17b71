/*
 * Holds one work code and work name from the service; each field starts as a placeholder
 * ("workcode", "workname") until its setter runs.
 */
package com.selteza.areaofficer_level_wise.Citizen_Areaofficer_workcode;

public class WorkCodeModel {

   String WorkCode="workcode";
   String WorkName="workname";


    public String getWorkCode_Citizen() {
        return WorkCode;
    }

    public void setWorkCode_Citizen(String workCode)
    {
        WorkCode = workCode;
    }

    public String getWorkName_Citizen() {

        return WorkName;
    }

    public void setWorkName_Citizen(String workname)
    {
        WorkName = workname;
    }
}
