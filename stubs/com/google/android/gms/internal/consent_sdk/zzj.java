package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

import i5.c_2;

/**
 * Stand-in for the consent SDK's ConsentInformation (not served here). There is no consent server:
 * an update succeeds, and no consent form is ever available.
 */
public class zzj implements c_2 {
    @Override
    public void requestConsentInfoUpdate(Activity activity, b_2 onSuccess, a_2 onFailure) {
        onSuccess.onConsentInfoUpdateSuccess();
    }

    @Override
    public boolean isConsentFormAvailable() {
        return false;
    }
}
