/*
 * Abstract base that adds nothing beyond GeneratedMessage and only groups response messages under
 * one type.
 */
package com.belrorix.camerakit.internal;

public abstract class ProtoResponseBase extends GeneratedMessage {
}
