package com.sytenia.s20launcher;

/** An app of the app panel: its label and package, and whether selection mode has it selected. */
public final class AppObject {
    public final String label;
    public final String packageName;
    public boolean selected;

    public AppObject(String label, String packageName) {
        this.label = label;
        this.packageName = packageName;
    }
}
