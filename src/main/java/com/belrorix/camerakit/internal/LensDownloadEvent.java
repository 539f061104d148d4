package com.belrorix.camerakit.internal;

/** The common base of AdjustmentChangedEvent, AdjustmentRemovedEvent, ExceptionReport, LensProfile, DailySessionInfo, SnapCreateEvent; each kind gives the members below. */
public abstract class LensDownloadEvent {
    public abstract long getTimestamp();
}
