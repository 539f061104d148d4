package com.belrorix.camerakit.internal;

public abstract class ProtoMessageLite extends GeneratedMessage {
}
