/*
 * Abstract base that adds no members to ProtoLiteMessage; subclasses inherit it unchanged.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractProtoMessage5 extends ProtoLiteMessage {
}
