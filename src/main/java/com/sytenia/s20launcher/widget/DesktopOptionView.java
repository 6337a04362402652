package com.sytenia.s20launcher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The home screen's desktop option view, behind the app panel. */
public final class DesktopOptionView extends View {
    public DesktopOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
