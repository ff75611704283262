/*
 * Single-method callback that receives whether consent was granted.
 */
package com.zenrolio.foundation.android.userconsent;

public interface ConsentResultListener {

    void onResult(boolean consentGranted);
}
