/*
 * Abstract base that adds nothing beyond GeneratedMessage and only groups request messages under
 * one type.
 */
package com.belrorix.camerakit.internal;

public abstract class ProtoRequestBase extends GeneratedMessage {
}
