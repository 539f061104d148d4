/*
 * Abstract message base that declares nothing beyond GeneratedMessage, so subclasses inherit it
 * unchanged.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractSessionMessage extends GeneratedMessage {
}
