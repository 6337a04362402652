/*
 * Handles a successful consent-info update. If a consent form is available, it posts work to the
 * UI thread; otherwise it marks consent handled through E(), unless that was already done.
 */
package com.sytenia.s20launcher.activity;

import androidx.activity.k_2;

import i5.c_2;

/**
 * Consent info update success callback.
 */
public final class ConsentReadyListener implements c_2.b_2 {
    public final HomeActivity activity;

    public ConsentReadyListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        // Does nothing once the activity is finishing or destroyed, because the form and views
        // belong to an activity that is going away.
        if (activity.isFinishing() || activity.isDestroyed()) return;

        if (activity.consentForm.isConsentFormAvailable()) {
            if (activity.isFinishing() || activity.isDestroyed()) return;

            activity.runOnUiThread(new k_2(activity, 2));
        } else {
            if (!HomeActivity.consentHandled) activity.E();
        }
    }
}
