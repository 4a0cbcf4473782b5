/*
 * Declares four constant values, with NONE standing for the no-value case.
 */
package com.uh.rdsp.zf.pay;

enum IntentSource {
    NATIVE_APP_INTENT, 
    PRODUCT_SEARCH_LINK,
    ZXING_LINK,
    NONE
}
