package com.belrorix.camerakit.internal;

/** The common base of PingTimeoutTask, SocketTimeoutCloser; each kind gives the members below. */
public abstract class WatchdogTimeout {
    public abstract void timedOut();
}
