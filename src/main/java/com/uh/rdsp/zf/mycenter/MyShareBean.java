/*
 * A plain data holder that keeps one private field per value and exposes it through a matching
 * getter and setter, with no logic, validation or shared state. Each getter returns exactly what
 * its setter last stored, and null before any set. Date-like values are kept as text, so nothing
 * here checks, parses or orders them.
 */
package com.uh.rdsp.zf.mycenter;

public class MyShareBean {

    private String content;
    /**
     * createdate, lastdate and visitdate are raw Strings, so every caller must agree on the format
     * because this class never parses or compares them.
     */
    private String createdate;
    private String deptname;
    private String docpictureurl;
    private String doctorname;
    private String doctorreson;
    private String headimg;
    private String hospitalname;
    /**
     * id and every other Integer field are boxed and read null until set; a caller that unboxes
     * one into an int before it is set gets a NullPointerException.
     */
    private Integer id;
    private String lastdate;
    /**
     * mainid and orderno are Strings while id is an Integer, so leading zeros or non-digit
     * characters in them are kept exactly as given.
     */
    private String mainid;
    private String orderno;
    private String phone;
    private String username;
    private String visitdate;
    /**
     * No range is enforced on auditperson or on any of the Integer fields after it, so any value,
     * negatives included, is stored unchanged.
     */
    private Integer auditperson;
    private Integer doctoruid;
    private Integer guidservice;
    private Integer state;
    private Integer treatmenteffect;
    private Integer doctorattitude;
    private Integer hospitalenvironment;
    private Integer waittime;

    /**
     * The accessors follow no field order; each pair only reads or writes its own field and has no
     * side effects.
     */
    public Integer getGuidservice() {
        return guidservice;
    }

    public void setGuidservice(Integer guidservice) {
        this.guidservice = guidservice;
    }

    public Integer getWaittime() {
        return waittime;
    }

    public void setWaittime(Integer waittime) {
        this.waittime = waittime;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDoctorname() {
        return doctorname;
    }

    public void setDoctorname(String doctorname) {
        this.doctorname = doctorname;
    }

    public String getVisitdate() {
        return visitdate;
    }

    public void setVisitdate(String visitdate) {
        this.visitdate = visitdate;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public Integer getDoctoruid() {
        return doctoruid;
    }

    public void setDoctoruid(Integer doctoruid) {
        this.doctoruid = doctoruid;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getHospitalname() {
        return hospitalname;
    }

    public void setHospitalname(String hospitalname) {
        this.hospitalname = hospitalname;
    }

    public String getDoctorreson() {
        return doctorreson;
    }

    public void setDoctorreson(String doctorreson) {
        this.doctorreson = doctorreson;
    }

    public String getMainid() {
        return mainid;
    }

    public void setMainid(String mainid) {
        this.mainid = mainid;
    }

    public Integer getTreatmenteffect() {
        return treatmenteffect;
    }

    public void setTreatmenteffect(Integer treatmenteffect) {
        this.treatmenteffect = treatmenteffect;
    }

    public Integer getHospitalenvironment() {
        return hospitalenvironment;
    }

    public void setHospitalenvironment(Integer hospitalenvironment) {
        this.hospitalenvironment = hospitalenvironment;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public Integer getDoctorattitude() {
        return doctorattitude;
    }

    public void setDoctorattitude(Integer doctorattitude) {
        this.doctorattitude = doctorattitude;
    }

    public Integer getAuditperson() {
        return auditperson;
    }

    public void setAuditperson(Integer auditperson) {
        this.auditperson = auditperson;
    }

    public String getDocpictureurl() {
        return docpictureurl;
    }

    public void setDocpictureurl(String docpictureurl) {
        this.docpictureurl = docpictureurl;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public String getLastdate() {
        return lastdate;
    }

    public void setLastdate(String lastdate) {
        this.lastdate = lastdate;
    }
}
