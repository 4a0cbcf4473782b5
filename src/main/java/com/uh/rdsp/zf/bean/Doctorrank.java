/*
 * Pairs a rank id string with a value string; both stay null until set, and FilterListBean holds a
 * list of these.
 */
package com.uh.rdsp.zf.bean;

public class Doctorrank {

    private String doctorrankid;
    private String value;

    public String getDoctorrankid() {
        return doctorrankid;
    }

    public void setDoctorrankid(String doctorrankid) {
        this.doctorrankid = doctorrankid;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
