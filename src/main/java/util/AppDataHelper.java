/*
 * An empty final class that has no fields or methods.
 */
package util;

public final class AppDataHelper {
}
