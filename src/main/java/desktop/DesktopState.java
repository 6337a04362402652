/*
 * An empty final class with no members declared.
 */
package desktop;

public final class DesktopState {
}
