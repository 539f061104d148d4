package com.belrorix.camerakit.internal;

public abstract class GeneratedMessageLiteBase extends ProtoMessage {

}
