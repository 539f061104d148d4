package com.belrorix.camerakit.internal;

/** The common supertype of CaptureMode, FullFrameMarker, PreviewMode, TopBarConfig; they share no members through it. */
public abstract class FrameFormat {
}
