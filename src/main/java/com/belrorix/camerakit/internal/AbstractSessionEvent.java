package com.belrorix.camerakit.internal;

/** An event of the lens session that the session's listeners filter out of its event stream. */
public abstract class AbstractSessionEvent {
}
