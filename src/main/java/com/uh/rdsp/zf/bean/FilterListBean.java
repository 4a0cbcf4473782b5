/*
 * Serializable holder for filter choices: five lists, one per category, plus a code string that
 * stays null until set. Each list starts as an empty ArrayList, so a fresh instance returns no
 * null list. Setters replace a list outright, null included. Serializing succeeds only if every
 * element of each list is serializable.
 */
package com.uh.rdsp.zf.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FilterListBean implements Serializable {

    /**
     * Getters return these lists themselves, so adding to a returned list changes this bean.
     */
    private List<Doctorrank> doctorrank = new ArrayList<>();
    private List<Hosptype> hosptype = new ArrayList<>();
    private List<Commdept> commdept = new ArrayList<>();
    private List<Hosplevel> hosplevel = new ArrayList<>();
    private List<City> city = new ArrayList<>();
    private String code;

    public List<Doctorrank> getDoctorrank() {
        return doctorrank;
    }

    public void setDoctorrank(List<Doctorrank> doctorrank) {
        this.doctorrank = doctorrank;
    }

    public List<Hosptype> getHosptype() {
        return hosptype;
    }

    public void setHosptype(List<Hosptype> hosptype) {
        this.hosptype = hosptype;
    }

    public List<Commdept> getCommdept() {
        return commdept;
    }

    public void setCommdept(List<Commdept> commdept) {
        this.commdept = commdept;
    }

    public List<Hosplevel> getHosplevel() {
        return hosplevel;
    }

    public void setHosplevel(List<Hosplevel> hosplevel) {
        this.hosplevel = hosplevel;
    }

    public List<City> getCity() {
        return city;
    }

    public void setCity(List<City> city) {
        this.city = city;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
