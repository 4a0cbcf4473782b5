/*
 * Holds one patient record from a visit history as plain fields with getters and setters and no
 * logic of its own. Implementing Serializable lets instances be written into Intent extras or
 * Bundles with putSerializable. Every getter returns its field as stored, and every setter
 * overwrites it without any check.
 */
package com.uh.rdsp.zf.historypatientbean;

import java.io.Serializable;

/**
 * 历史就诊_病人表实体
 */

public class HistoryPartientBean implements Serializable {

    /**
     * These five fields are ints, so an unset value reads as 0, and their setters accept any int
     * with no range check.
     */
    private int ID;
    private int USERSEX;
    private int ISDEFAULT;
    private int ISDELETE;
    private int SN1;
    /**
     * All remaining fields are Strings that default to null when never set. Null and empty values
     * pass through the getters unchanged, so callers must handle both.
     */
    private String USERID;
    private String USERNAME;
    private String PHONE;
    /**
     * Dates such as CREATEDATE, LASTDATE, BIRTHDATE and BLACKDATE are kept as Strings exactly as
     * given, with no parsing or format check, so any ordering or comparison has to parse them
     * first.
     */
    private String CREATEDATE;
    private String LASTDATE;
    private String ADDRESS;
    private String MAINID;
    private String ADDRPROVINCE;
    private String ADDRCITY;
    private String BIRTHDATE;
    private String IDCARD;
    private String ADDRCOUNTRY;
    private String OPERATOR;
    private String USERELATION;
    private String PULLBLACK;
    private String MEDICARETYPE;
    private String SSN;
    private String MAILADDRESS;
    private String PATIENTTYPE;
    private String BLACKDATE;
    private String OPERATORS;

    /**
     * Accessors keep the uppercase field names, so each pair reads as getX or setX around the
     * exact field name, for example getUSERSEX and setUSERSEX for USERSEX.
     */
    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getUSERSEX() {
        return USERSEX;
    }

    public void setUSERSEX(int USERSEX) {
        this.USERSEX = USERSEX;
    }

    public int getISDEFAULT() {
        return ISDEFAULT;
    }

    public void setISDEFAULT(int ISDEFAULT) {
        this.ISDEFAULT = ISDEFAULT;
    }

    public int getISDELETE() {
        return ISDELETE;
    }

    public void setISDELETE(int ISDELETE) {
        this.ISDELETE = ISDELETE;
    }

    public int getSN1() {
        return SN1;
    }

    public void setSN1(int SN1) {
        this.SN1 = SN1;
    }

    public String getUSERID() {
        return USERID;
    }

    public void setUSERID(String USERID) {
        this.USERID = USERID;
    }

    public String getUSERNAME() {
        return USERNAME;
    }

    public void setUSERNAME(String USERNAME) {
        this.USERNAME = USERNAME;
    }

    public String getPHONE() {
        return PHONE;
    }

    public void setPHONE(String PHONE) {
        this.PHONE = PHONE;
    }

    public String getCREATEDATE() {
        return CREATEDATE;
    }

    public void setCREATEDATE(String CREATEDATE) {
        this.CREATEDATE = CREATEDATE;
    }

    public String getLASTDATE() {
        return LASTDATE;
    }

    public void setLASTDATE(String LASTDATE) {
        this.LASTDATE = LASTDATE;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public String getMAINID() {
        return MAINID;
    }

    public void setMAINID(String MAINID) {
        this.MAINID = MAINID;
    }

    public String getADDRPROVINCE() {
        return ADDRPROVINCE;
    }

    public void setADDRPROVINCE(String ADDRPROVINCE) {
        this.ADDRPROVINCE = ADDRPROVINCE;
    }

    public String getADDRCITY() {
        return ADDRCITY;
    }

    public void setADDRCITY(String ADDRCITY) {
        this.ADDRCITY = ADDRCITY;
    }

    public String getBIRTHDATE() {
        return BIRTHDATE;
    }

    public void setBIRTHDATE(String BIRTHDATE) {
        this.BIRTHDATE = BIRTHDATE;
    }

    public String getIDCARD() {
        return IDCARD;
    }

    public void setIDCARD(String IDCARD) {
        this.IDCARD = IDCARD;
    }

    public String getADDRCOUNTRY() {
        return ADDRCOUNTRY;
    }

    public void setADDRCOUNTRY(String ADDRCOUNTRY) {
        this.ADDRCOUNTRY = ADDRCOUNTRY;
    }

    public String getOPERATOR() {
        return OPERATOR;
    }

    public void setOPERATOR(String OPERATOR) {
        this.OPERATOR = OPERATOR;
    }

    public String getUSERELATION() {
        return USERELATION;
    }

    public void setUSERELATION(String USERELATION) {
        this.USERELATION = USERELATION;
    }

    public String getPULLBLACK() {
        return PULLBLACK;
    }

    public void setPULLBLACK(String PULLBLACK) {
        this.PULLBLACK = PULLBLACK;
    }

    public String getMEDICARETYPE() {
        return MEDICARETYPE;
    }

    public void setMEDICARETYPE(String MEDICARETYPE) {
        this.MEDICARETYPE = MEDICARETYPE;
    }

    public String getSSN() {
        return SSN;
    }

    public void setSSN(String SSN) {
        this.SSN = SSN;
    }

    public String getMAILADDRESS() {
        return MAILADDRESS;
    }

    public void setMAILADDRESS(String MAILADDRESS) {
        this.MAILADDRESS = MAILADDRESS;
    }

    public String getPATIENTTYPE() {
        return PATIENTTYPE;
    }

    public void setPATIENTTYPE(String PATIENTTYPE) {
        this.PATIENTTYPE = PATIENTTYPE;
    }

    public String getBLACKDATE() {
        return BLACKDATE;
    }

    public void setBLACKDATE(String BLACKDATE) {
        this.BLACKDATE = BLACKDATE;
    }

    public String getOPERATORS() {
        return OPERATORS;
    }

    public void setOPERATORS(String OPERATORS) {
        this.OPERATORS = OPERATORS;
    }
}
