package i5;

import android.app.Activity;

/** Stand-in for the consent SDK's ConsentInformation (not served here): the members that the launcher calls. */
public interface c_2 {
    void requestConsentInfoUpdate(Activity activity, b_2 onSuccess, a_2 onFailure);

    boolean isConsentFormAvailable();

    /** The update failed. */
    interface a_2 {
        void onConsentInfoUpdateFailure(e_2 error);
    }

    /** The update succeeded. */
    interface b_2 {
        void onConsentInfoUpdateSuccess();
    }
}
