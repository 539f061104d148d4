package com.belrorix.camerakit.internal;

/** The common supertype of AbstractEventSource3; they share no members through it. */
public abstract class AbstractEventSourceBase {
}
