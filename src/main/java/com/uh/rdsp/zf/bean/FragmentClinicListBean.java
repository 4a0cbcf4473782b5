/*
 * Data holder for one clinic list entry. It pairs doctor, hospital and department ids and names
 * with content, a title, audit fields and picture links. Each field has a getter and a setter that
 * read or write it directly, with no checks. Unlike DoctorMianListBean and FilterListBean, it does
 * not implement Serializable.
 */
package com.uh.rdsp.zf.bean;

public class FragmentClinicListBean {

    /**
     * doctoruid, deptuid, hospitaluid, id, auditstate and state are Integer, so each may be null;
     * unboxing a null one into an int throws NullPointerException.
     */
    private Integer doctoruid;
    /**
     * type and type_name are stored apart; neither is derived from the other.
     */
    private String type;

    private String deptname;

    /**
     * createdate and lastdate are plain strings with no parsing, unlike the date objects in
     * DoctorMianListBean.
     */
    private String createdate;
    private Integer deptuid;
    private String doctorname;
    /**
     * sn1 is a String here but an Integer in AlldoctorBean.
     */
    private String sn1;
    private String hospitalname;
    private String pictureurl;
    private String content;
    private String title;
    private Integer auditstate;
    private String type_name;
    private String auditperson;
    private String lastdate;
    private Integer state;
    private Integer id;
    private Integer hospitaluid;
    /**
     * pictureurl and docpictureurl are two separate links; setting one leaves the other unchanged.
     */
    private String docpictureurl;

    /**
     * The getters for doctoruid and type come first; their setters appear further down the class.
     */
    public Integer getDoctoruid() {
        return doctoruid;
    }

    public String getType() {
        return type;
    }

    public Integer getDeptuid() {
        return deptuid;
    }

    public void setDeptuid(Integer deptuid) {
        this.deptuid = deptuid;
    }

    public Integer getHospitaluid() {
        return hospitaluid;
    }

    public void setHospitaluid(Integer hospitaluid) {
        this.hospitaluid = hospitaluid;
    }

    public String getHospitalname() {
        return hospitalname;
    }

    public void setHospitalname(String hospitalname) {
        this.hospitalname = hospitalname;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public void setDoctoruid(Integer doctoruid) {
        this.doctoruid = doctoruid;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDocpictureurl() {
        return docpictureurl;
    }

    public void setDocpictureurl(String docpictureurl) {
        this.docpictureurl = docpictureurl;
    }

    public String getDoctorname() {
        return doctorname;
    }

    public void setDoctorname(String doctorname) {
        this.doctorname = doctorname;
    }

    public String getSn1() {
        return sn1;
    }

    public void setSn1(String sn1) {
        this.sn1 = sn1;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getAuditstate() {
        return auditstate;
    }

    public void setAuditstate(Integer auditstate) {
        this.auditstate = auditstate;
    }

    public String getAuditperson() {
        return auditperson;
    }

    public void setAuditperson(String auditperson) {
        this.auditperson = auditperson;
    }

    public String getLastdate() {
        return lastdate;
    }

    public void setLastdate(String lastdate) {
        this.lastdate = lastdate;
    }

    /**
     * state is returned as stored; no range of values is enforced.
     */
    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getPictureurl() {
        return pictureurl;
    }

    public void setPictureurl(String pictureurl) {
        this.pictureurl = pictureurl;
    }
}
