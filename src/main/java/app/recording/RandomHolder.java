/*
 * Exposes one static Random that all callers share.
 */
package app.recording;

import java.util.Random;

public abstract class RandomHolder {
    public static final Random RANDOM = new Random();
}
