package com.uh.rdsp.zf.bean;

import java.io.Serializable;

/**
 * 医生的创建时间
 */
public class DoctorCreatedate implements Serializable {
}
