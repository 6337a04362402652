package androidx.activity;

import com.sytenia.s20launcher.activity.HomeActivity;

/** An action that the home screen posts; mode 2 is the consent form's: it marks the form shown. */
public final class k_2 implements Runnable {
    public final HomeActivity activity;
    public final int mode;

    public k_2(HomeActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 2) HomeActivity.consentShown = true;
    }
}
