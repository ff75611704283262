/*
 * A Robolectric shadow of the application package manager that fills in what its package records
 * lack before the app reads them. It takes the record from the default shadow and returns that
 * same object with the gaps filled.
 */
package com.zenrolio.period;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

/**
 * A device signs every package it installs; Robolectric's packages have no certificate, so this
 * gives the asked-for package one (its name's bytes) when signatures are requested. A device also
 * knows when it installed a package; Robolectric's say 1970 (as if the app came from its web version
 * before 2023, which the main screen would migrate), so a package without a time was installed now.
 */
@Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
public class SignedPackageManager extends ShadowApplicationPackageManager {
    @Override
    @Implementation
    protected PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        PackageInfo info = super.getPackageInfo(packageName, flags);
        // This runs only when signatures were asked for and none are set. A package that already
        // carries signatures keeps them.
        if ((flags & PackageManager.GET_SIGNATURES) != 0 && info.signatures == null) {
            info.signatures = new Signature[]{new Signature(packageName.getBytes())};
        }
        // Zero means the record has no install time. Any nonzero time, even an old one, is left as
        // it is.
        if (info.firstInstallTime == 0) {
            info.firstInstallTime = System.currentTimeMillis();
        }
        return info;
    }
}
