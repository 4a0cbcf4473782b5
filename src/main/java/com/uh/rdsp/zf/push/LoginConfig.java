package com.uh.rdsp.zf.push;

/**
 * Login settings for LoginTask; every caller passes null.
 */
public class LoginConfig {
}
