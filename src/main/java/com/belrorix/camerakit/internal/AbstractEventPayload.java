/*
 * Abstract message base that adds nothing to GeneratedMessage, so subclasses inherit its behaviour
 * unchanged.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractEventPayload extends GeneratedMessage {
}
