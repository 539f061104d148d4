package com.belrorix.camerakit.internal;

/** The common supertype of HttpTransportBuilder; they share no members through it. */
public abstract class ChannelBuilderBase {
}
