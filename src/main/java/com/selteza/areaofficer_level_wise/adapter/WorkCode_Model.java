/*
 * Holds a risk flag and a count kept as a String.
 */
package com.selteza.areaofficer_level_wise.adapter;

public class WorkCode_Model {
  /**
   * Both constructors set the same two fields; only the parameter order differs, flag first here.
   */
  public WorkCode_Model(boolean isRiskey, String numRiskyWorks) {
    this.isRiskey = isRiskey;
    this.numRiskyWorks = numRiskyWorks;
  }

  /**
   * Count first and flag second; passing the values swapped would not compile.
   */
  public WorkCode_Model(String workCount, boolean riskey) {
    this.isRiskey = riskey;
    this.numRiskyWorks = workCount;

  }

  boolean isRiskey;
  String numRiskyWorks;

  public String getNumRiskyWorks() {
    return numRiskyWorks;
  }

  public void setNumRiskyWorks(String numRiskyWorks) {
    this.numRiskyWorks = numRiskyWorks;
  }

  public boolean isRiskey() {
    return isRiskey;
  }

  public void setRiskey(boolean riskey) {
    isRiskey = riskey;
  }
}
