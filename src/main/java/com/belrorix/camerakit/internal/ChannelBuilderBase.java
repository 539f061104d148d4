package com.belrorix.camerakit.internal;

/** The common base of HttpTransportBuilder; each kind gives the members below. */
public abstract class ChannelBuilderBase {
}
