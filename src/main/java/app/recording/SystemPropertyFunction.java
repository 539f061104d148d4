/*
 * Returns the system property named by the argument, which must be a String.
 */
package app.recording;

public final class SystemPropertyFunction implements Function7 {
    @Override
    public final Object apply(Object recorder) {
        return System.getProperty((String) recorder);
    }
}
