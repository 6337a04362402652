/*
 * Logs a failed consent-info update. If consent has not yet been handled, it marks it handled
 * through E(), which sets the static consentHandled flag.
 */
package com.sytenia.s20launcher.activity;

import android.util.Log;

import androidx.annotation.NonNull;

import i5.c_2;
import i5.e_2;

/**
 * Consent info update failure callback.
 */
public final class ConsentFailureListener implements c_2.a_2 {
    public final HomeActivity activity;

    public ConsentFailureListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConsentInfoUpdateFailure(@NonNull e_2 error) {
        Log.w("HomeActivity", "Consent update failed: " + error.a);
        if (!HomeActivity.consentHandled) activity.E();
    }
}
