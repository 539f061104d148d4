package com.belrorix.camerakit.internal;

/** The common supertype of BaseEventSink; they share no members through it. */
public abstract class EventMessage {
}
