/*
 * Action that only supplies a fixed name, with one shared instance.
 */
package com.belrorix.camerakit.internal;

/**
 * Action named {@code REPLY_TO_SNAP}.
 */
public final class ReplyToSnap extends NamedAction {

    public static final ReplyToSnap INSTANCE = new ReplyToSnap();

    /**
     * The constructor is public, so instances besides INSTANCE can exist; all of them return the
     * same name.
     */
    public ReplyToSnap() {
        super();
    }

    @Override
    public final String getName() {
        return "REPLY_TO_SNAP";
    }
}
