package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicBoolean;

/** Whether a session was built in this process before: the first build is "cold", later ones "warm". */
public final class StartupState {
    public static final AtomicBoolean initialized = new AtomicBoolean();

    private StartupState() {
    }
}
