package model;

import android.content.Intent;

/** A shortcut for the home screen: its name and the intent that it starts. */
public final class Item {
    public final String name;
    public final Intent intent;

    public Item(String name, Intent intent) {
        this.name = name;
        this.intent = intent;
    }
}
