/*
 * Abstract base that adds nothing beyond GeneratedMessage and only groups option messages under
 * one type.
 */
package com.belrorix.camerakit.internal;

public abstract class ProtoOptionsBase extends GeneratedMessage {
}
