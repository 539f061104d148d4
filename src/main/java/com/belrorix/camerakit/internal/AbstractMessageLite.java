/*
 * Another empty abstract GeneratedMessage subtype with no fields or methods.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractMessageLite extends GeneratedMessage {
}
