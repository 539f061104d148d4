package com.belrorix.camerakit.internal;

public abstract class ProtoMessageOption extends GeneratedMessage {
}
