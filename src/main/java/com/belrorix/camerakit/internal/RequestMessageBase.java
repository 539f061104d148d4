/*
 * Abstract base for request messages, adding nothing to GeneratedMessage.
 */
package com.belrorix.camerakit.internal;

public abstract class RequestMessageBase extends GeneratedMessage {
}
