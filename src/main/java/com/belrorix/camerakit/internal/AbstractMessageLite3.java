package com.belrorix.camerakit.internal;

public abstract class AbstractMessageLite3 extends ProtoMessage {
}
