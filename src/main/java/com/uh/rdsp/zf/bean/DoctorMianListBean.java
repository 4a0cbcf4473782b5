/*
 * Serializable holder for one doctor entry. It holds hospital and department names, rank, counts,
 * picture links, a list of DateListBean items and a boolean flag. No method computes anything:
 * each getter returns its field and each setter overwrites it. As a Serializable it can travel in
 * an Intent or Bundle, but only if every object it reaches is serializable or null, including
 * createdate, lastdate and the list's elements.
 */
package com.uh.rdsp.zf.bean;

import com.uh.rdsp.zf.doctor.DateListBean;

import java.io.Serializable;
import java.util.List;

/**
 * 医生主界面的实体
 */
public class DoctorMianListBean implements Serializable {

    /**
     * availablecount, ordercount and the other Integer fields may be null; unboxing a null one
     * into an int throws NullPointerException.
     */
    private Integer availablecount;
    private String certno;
    /**
     * createdate and lastdate are DoctorCreatedate and DoctorLastdate objects here, not strings as
     * in the other beans. Java serialization of this bean fails with NotSerializableException if
     * either holds a non-serializable object.
     */
    private DoctorCreatedate createdate;
    private String deptid;
    private String deptname;
    private String hospitalname;
    private String doctorresume;
    private Integer state;
    private String simplespell;
    private DoctorLastdate lastdate;
    private String doctorid;
    private String head;
    private Integer hospitaluid;
    private Integer accesstype;
    private String specialtitle;
    private String doctorname;
    private String information;
    private String important;
    private String pictureurl;
    private Integer deptuid;
    private String doctorrank;
    private Integer workrankid;
    private Integer isdelete;
    private String docpictureurl;
    private Integer ordercount;
    private Integer doctorgender;
    private Integer isused;
    private String telephoneno;
    private String doctoreducate;

    /**
     * Null until setList is called.
     */
    private List<DateListBean> list;

    /**
     * Returns the stored list itself, so a caller's changes to it show up in this bean.
     */
    public List<DateListBean> getList() {
        return list;
    }

    public void setList(List<DateListBean> list) {
        this.list = list;
    }

    public String getDocpictureurl() {
        return docpictureurl;
    }

    public void setDocpictureurl(String docpictureurl) {
        this.docpictureurl = docpictureurl;
    }

    public Integer getOrdercount() {
        return ordercount;
    }

    public void setOrdercount(Integer ordercount) {
        this.ordercount = ordercount;
    }

    public Integer getAvailablecount() {
        return availablecount;
    }

    public void setAvailablecount(Integer availablecount) {
        this.availablecount = availablecount;
    }

    public String getCertno() {
        return certno;
    }

    public void setCertno(String certno) {
        this.certno = certno;
    }

    public DoctorCreatedate getCreatedate() {
        return createdate;
    }

    public void setCreatedate(DoctorCreatedate createdate) {
        this.createdate = createdate;
    }

    public String getDeptid() {
        return deptid;
    }

    public void setDeptid(String deptid) {
        this.deptid = deptid;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public Integer getDeptuid() {
        return deptuid;
    }

    public void setDeptuid(Integer deptuid) {
        this.deptuid = deptuid;
    }

    public String getDoctoreducate() {
        return doctoreducate;
    }

    public void setDoctoreducate(String doctoreducate) {
        this.doctoreducate = doctoreducate;
    }

    public Integer getDoctorgender() {
        return doctorgender;
    }

    public void setDoctorgender(Integer doctorgender) {
        this.doctorgender = doctorgender;
    }

    public String getDoctorid() {
        return doctorid;
    }

    public void setDoctorid(String doctorid) {
        this.doctorid = doctorid;
    }

    public String getDoctorname() {
        return doctorname;
    }

    public void setDoctorname(String doctorname) {
        this.doctorname = doctorname;
    }

    public String getDoctorrank() {
        return doctorrank;
    }

    public void setDoctorrank(String doctorrank) {
        this.doctorrank = doctorrank;
    }

    public String getDoctorresume() {
        return doctorresume;
    }

    public void setDoctorresume(String doctorresume) {
        this.doctorresume = doctorresume;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public Object getHeaderEntity() {
        return headerEntity;
    }

    public void setHeaderEntity(String headerEntity) {
        this.headerEntity = headerEntity;
    }

    public String getHospitalname() {
        return hospitalname;
    }

    public void setHospitalname(String hospitalname) {
        this.hospitalname = hospitalname;
    }

    public Integer getHospitaluid() {
        return hospitaluid;
    }

    public void setHospitaluid(Integer hospitaluid) {
        this.hospitaluid = hospitaluid;
    }

    /**
     * id is a String here, unlike the Integer id in AlldoctorBean and FragmentClinicListBean.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInformation() {
        return information;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public Integer getIsdelete() {
        return isdelete;
    }

    public void setIsdelete(Integer isdelete) {
        this.isdelete = isdelete;
    }

    public Integer getIsused() {
        return isused;
    }

    public void setIsused(Integer isused) {
        this.isused = isused;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public DoctorLastdate getLastdate() {
        return lastdate;
    }

    public void setLastdate(DoctorLastdate lastdate) {
        this.lastdate = lastdate;
    }

    public String getPictureurl() {
        return pictureurl;
    }

    public void setPictureurl(String pictureurl) {
        this.pictureurl = pictureurl;
    }

    public String getSimplespell() {
        return simplespell;
    }

    public void setSimplespell(String simplespell) {
        this.simplespell = simplespell;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public String getSpecialtitle() {
        return specialtitle;
    }

    public void setSpecialtitle(String specialtitle) {
        this.specialtitle = specialtitle;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getTelephoneno() {
        return telephoneno;
    }

    public void setTelephoneno(String telephoneno) {
        this.telephoneno = telephoneno;
    }

    /**
     * workrank (String) and workrankid (Integer) are stored separately; neither is derived from
     * the other.
     */
    public String getWorkrank() {
        return workrank;
    }

    public void setWorkrank(String workrank) {
        this.workrank = workrank;
    }

    public Integer getWorkrankid() {
        return workrankid;
    }

    public void setWorkrankid(Integer workrankid) {
        this.workrankid = workrankid;
    }

    public Integer getAccesstype() {
        return accesstype;
    }

    public void setAccesstype(Integer accesstype) {
        this.accesstype = accesstype;
    }

    public String getImportant() {
        return important;
    }

    public void setImportant(String important) {
        this.important = important;
    }

    /**
     * These fields are declared after the methods that use them; Java resolves fields across the
     * whole class body, so the order has no effect.
     */
    private String keyword;
    private String id;
    private String headerEntity;
    private String workrank;
    private String skill;

    /**
     * The accessor pair isVilable() and setVilable() follows the boolean getter naming pattern.
     */
    public boolean isVilable() {
        return isVilable;
    }

    public void setVilable(boolean vilable) {
        isVilable = vilable;
    }

    /**
     * A primitive boolean, so it starts as false and can never be null, unlike the Integer fields.
     */
    private boolean isVilable;

}
