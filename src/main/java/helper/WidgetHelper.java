/*
 * An empty final class; it declares no fields or methods.
 */
package helper;

public final class WidgetHelper {
}
