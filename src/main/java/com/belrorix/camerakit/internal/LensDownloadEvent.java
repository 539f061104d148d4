package com.belrorix.camerakit.internal;

/** The common base of AdjustmentChangedEvent, AdjustmentRemovedEvent, ExceptionReport, LensProfile, SessionInfo3, SnapCreateEvent; each kind gives the members below. */
public abstract class LensDownloadEvent {
    public abstract long getTimestamp();
}
