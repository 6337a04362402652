/*
 * An empty final class with nothing declared inside.
 */
package settings;

public final class SettingsManager {
}
