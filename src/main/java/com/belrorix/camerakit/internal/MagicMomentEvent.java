/*
 * Shared event with a fixed event name, used through INSTANCE.
 */
package com.belrorix.camerakit.internal;

public final class MagicMomentEvent extends NamedEvent {

    public MagicMomentEvent() {
        super("SPECTACLES_MAGIC_MOMENT");
    }

    public static final MagicMomentEvent INSTANCE = new MagicMomentEvent();
}
