package com.uh.rdsp.zf.bean;

import java.io.Serializable;

/**
 * 医生的最后修改时间
 */
public class DoctorLastdate implements Serializable {
}
