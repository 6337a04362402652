/*
 * An empty final class that declares no fields or methods.
 */
package com.sytenia.s20launcher.widget;

public final class AppDrawerController {
}
