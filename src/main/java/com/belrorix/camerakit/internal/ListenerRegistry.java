package com.belrorix.camerakit.internal;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The statistics listeners currently registered. Subscribers add theirs and remove it when they
 * are disposed, from whichever thread that happens on.
 */
public final class ListenerRegistry {
    public final Set listeners = new CopyOnWriteArraySet();
}
