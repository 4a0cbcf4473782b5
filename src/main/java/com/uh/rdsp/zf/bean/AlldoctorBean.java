/*
 * Plain holder for one doctor account record. Each private field has one getter and one setter
 * that read or write it directly, with no validation. Every value is whatever a caller or
 * deserializer last stored.
 */
package com.uh.rdsp.zf.bean;

public class AlldoctorBean {

    /**
     * Numeric fields are Integer wrappers, not int, so a missing value stays null; unboxing a null
     * one into an int throws NullPointerException.
     */
    private Integer sid;
    private Integer id;
    private String doctorname;
    private String hospitalname;
    private String deptname;
    /**
     * Fields typed Object keep whatever runtime type their filler supplied, so a cast to one
     * specific type throws ClassCastException when the stored object differs.
     */
    private Object medicaretype;
    private Integer patienttype;
    private Object aliases;
    /**
     * userpwd is kept as a plain string; getUserpwd returns it unchanged.
     */
    private String userpwd;
    private String username;
    private Object imei;
    private Integer age;
    private String phone;
    private Object birthdate;
    private Integer gender;
    private Object ssn;
    private Object address;
    private Object addrprovince;
    private Object addrcity;
    private Object addrcountry;
    private String headimg;
    private Object blackdate;
    private Integer pullblack;
    /**
     * lastdate and createdate are Strings with no parsing, while birthdate, blackdate and verdate
     * are Object, so date fields differ in type within this one record.
     */
    private String lastdate;
    private Integer isdeleted;
    private Object operators;
    private String createdate;
    private Integer loginstate;
    private Object vercount;
    private Object verdate;
    private Integer ifgetmsg;
    private Object operator;
    private Object socialcode;
    private String doctorrank;
    private Object imsi;
    /**
     * sn1 is an Integer here but a String in FragmentClinicListBean, so copying it between the two
     * needs a conversion.
     */
    private Integer sn1;
    private String userid;
    private String uuid;
    private String pictureurl;
    private Object mailaddress;
    private Object idcard;

    /**
     * Accessors follow no field order; each reads or writes its own field and nothing else.
     */
    public String getUserpwd() {
        return userpwd;
    }

    public void setUserpwd(String userpwd) {
        this.userpwd = userpwd;
    }

    public String getDoctorname() {
        return doctorname;
    }

    public void setDoctorname(String doctorname) {
        this.doctorname = doctorname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Integer getIfgetmsg() {
        return ifgetmsg;
    }

    public void setIfgetmsg(Integer ifgetmsg) {
        this.ifgetmsg = ifgetmsg;
    }

    public Integer getSn1() {
        return sn1;
    }

    public void setSn1(Integer sn1) {
        this.sn1 = sn1;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getPictureurl() {
        return pictureurl;
    }

    public void setPictureurl(String pictureurl) {
        this.pictureurl = pictureurl;
    }

    /**
     * Object getters return the stored reference itself, so a mutable object handed out here is
     * shared with the caller.
     */
    public Object getSocialcode() {
        return socialcode;
    }

    public void setSocialcode(Object socialcode) {
        this.socialcode = socialcode;
    }

    public Object getMedicaretype() {
        return medicaretype;
    }

    public void setMedicaretype(Object medicaretype) {
        this.medicaretype = medicaretype;
    }

    public Object getSsn() {
        return ssn;
    }

    public void setSsn(Object ssn) {
        this.ssn = ssn;
    }

    public Integer getPatienttype() {
        return patienttype;
    }

    public void setPatienttype(Integer patienttype) {
        this.patienttype = patienttype;
    }

    public Object getAddrprovince() {
        return addrprovince;
    }

    public void setAddrprovince(Object addrprovince) {
        this.addrprovince = addrprovince;
    }

    public String getHospitalname() {
        return hospitalname;
    }

    public void setHospitalname(String hospitalname) {
        this.hospitalname = hospitalname;
    }

    public Object getAliases() {
        return aliases;
    }

    public void setAliases(Object aliases) {
        this.aliases = aliases;
    }

    /**
     * id and sid are separate Integer fields; neither is derived from or checked against the
     * other.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public Object getBlackdate() {
        return blackdate;
    }

    public void setBlackdate(Object blackdate) {
        this.blackdate = blackdate;
    }

    /**
     * isdeleted, like pullblack, ifgetmsg and loginstate, has no range check: any integer or null
     * is accepted.
     */
    public Integer getIsdeleted() {
        return isdeleted;
    }

    public void setIsdeleted(Integer isdeleted) {
        this.isdeleted = isdeleted;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public Object getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(Object birthdate) {
        this.birthdate = birthdate;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public Object getOperators() {
        return operators;
    }

    public void setOperators(Object operators) {
        this.operators = operators;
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

    public Object getVerdate() {
        return verdate;
    }

    public void setVerdate(Object verdate) {
        this.verdate = verdate;
    }

    public Integer getSid() {
        return sid;
    }

    public void setSid(Integer sid) {
        this.sid = sid;
    }

    public Object getAddrcountry() {
        return addrcountry;
    }

    public void setAddrcountry(Object addrcountry) {
        this.addrcountry = addrcountry;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public Object getImei() {
        return imei;
    }

    public void setImei(Object imei) {
        this.imei = imei;
    }

    public Object getVercount() {
        return vercount;
    }

    public void setVercount(Object vercount) {
        this.vercount = vercount;
    }

    public Object getIdcard() {
        return idcard;
    }

    public void setIdcard(Object idcard) {
        this.idcard = idcard;
    }

    public Object getOperator() {
        return operator;
    }

    public void setOperator(Object operator) {
        this.operator = operator;
    }

    public Object getMailaddress() {
        return mailaddress;
    }

    public void setMailaddress(Object mailaddress) {
        this.mailaddress = mailaddress;
    }

    public Object getAddrcity() {
        return addrcity;
    }

    public void setAddrcity(Object addrcity) {
        this.addrcity = addrcity;
    }

    public String getDoctorrank() {
        return doctorrank;
    }

    public void setDoctorrank(String doctorrank) {
        this.doctorrank = doctorrank;
    }

    public Object getAddress() {
        return address;
    }

    public void setAddress(Object address) {
        this.address = address;
    }

    /**
     * uuid and userid are independent strings; setting one leaves the other untouched.
     */
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Object getImsi() {
        return imsi;
    }

    public void setImsi(Object imsi) {
        this.imsi = imsi;
    }

    public Integer getPullblack() {
        return pullblack;
    }

    public void setPullblack(Integer pullblack) {
        this.pullblack = pullblack;
    }

    public Integer getLoginstate() {
        return loginstate;
    }

    /**
     * The setter stores the value as given, null included.
     */
    public void setLoginstate(Integer loginstate) {
        this.loginstate = loginstate;
    }
}
