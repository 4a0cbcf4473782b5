/*
 * Pairs a list of AlldoctorBean entries, empty rather than null until replaced, with one Alldoctor
 * value that stays null until set.
 */
package com.uh.rdsp.zf.bean;

import java.util.ArrayList;
import java.util.List;

public class AfterAdvisoryList {
    private List<AlldoctorBean> mydoctor = new ArrayList<>();

    private Alldoctor alldoctor;

    public List<AlldoctorBean> getMydoctor() {
        return mydoctor;
    }

    public void setMydoctor(List<AlldoctorBean> mydoctor) {
        this.mydoctor = mydoctor;
    }

    public Alldoctor getAlldoctor() {
        return alldoctor;
    }

    public void setAlldoctor(Alldoctor alldoctor) {
        this.alldoctor = alldoctor;
    }
}
