package com.belrorix.camerakit.internal;

public abstract class BaseMessage extends GeneratedMessage {
}
