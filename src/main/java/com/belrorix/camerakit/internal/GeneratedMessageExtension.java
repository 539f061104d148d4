package com.belrorix.camerakit.internal;

public abstract class GeneratedMessageExtension extends GeneratedMessage {
}
