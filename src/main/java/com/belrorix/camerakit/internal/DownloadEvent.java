package com.belrorix.camerakit.internal;

/** The common base of DownloadSuccess; each kind gives the members below. */
public abstract class DownloadEvent {
    public abstract DownloadContent getContent();

    public abstract NetworkReachability getNetworkTransport();
}
