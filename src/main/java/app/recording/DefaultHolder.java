/*
 * Stateless class exposing one shared instance through its INSTANCE field.
 */
package app.recording;

public final class DefaultHolder {
    public static final DefaultHolder INSTANCE = new DefaultHolder();
}
