/*
 * Maps MessagePart ordinals to switch case numbers: HEADER to 1, BODY to 2, and any other constant
 * to 0. Each entry is set inside its own catch, so a constant missing at run time leaves only its
 * own slot at 0.
 */
package com.belrorix.camerakit.internal;

// Ordinal lookup table used by switches over MessagePart.
public abstract class MessagePartMapping {
    public static final int[] $SwitchMap$com$snap$camerakit$internal$MessagePart = new int[MessagePart.values().length];

    static {
        try {
            $SwitchMap$com$snap$camerakit$internal$MessagePart[MessagePart.HEADER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$snap$camerakit$internal$MessagePart[MessagePart.BODY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
