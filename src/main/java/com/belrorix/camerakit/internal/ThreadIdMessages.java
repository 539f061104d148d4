/*
 * Appends the current thread's id followed by the literal text that precedes the expected id.
 */
package com.belrorix.camerakit.internal;

public abstract class ThreadIdMessages {

    public static void appendThreadIdMismatch(StringBuilder stringBuilder) {
        stringBuilder.append(Thread.currentThread().getId());
        stringBuilder.append("] while expecting id [");
    }

}
