package com.sytenia.s20launcher.activity;

import androidx.appcompat.app.AppCompatActivity;

/** The base of the launcher's coloured settings screens. */
public class ColorActivity extends AppCompatActivity {
}
