/*
 * Finishes the home screen's loading fade. When the loading layer's animation ends or is
 * cancelled, it hides and empties that layer and sets the activity's animationDone flag. On a
 * normal end it also calls the activity's m() when the gesture-notifications preference is on.
 */
package com.sytenia.s20launcher.activity;

import android.animation.Animator;
import android.view.View;

import com.launcher.galaxys20.ultra.R;

import prefs.LauncherPrefs;

public final class AnimationEndListener implements Animator.AnimatorListener {
    public final HomeActivity activity;

    public AnimationEndListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // With no binding there is no layer to hide, but animationDone is still set so the flag
        // ends up true on every path.
        if (activity.binding == null) {
            activity.animationDone = true;
            return;
        }
        activity.binding.homeContent.loadingLayout.setVisibility(View.GONE);
        activity.binding.homeContent.loadingLayout.removeAllViews();
        // The preference defaults to false, so m() runs only when the user has switched it on.
        if (LauncherPrefs.getInstance().getBool(R.string.pref_key__gesture_notifications, false)) {
            activity.m();
        }
        activity.animationDone = true;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    /**
     * Does the same cleanup as a normal end, and tolerates a null binding, but this method does
     * not read the preference or call m().
     */
    @Override
    public final void onAnimationCancel(Animator animation) {
        if (activity.binding != null) {
            activity.binding.homeContent.loadingLayout.setVisibility(View.GONE);
            activity.binding.homeContent.loadingLayout.removeAllViews();
        }

        activity.animationDone = true;
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
