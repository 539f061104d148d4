/*
 * Declares an empty abstract subclass of GeneratedMessage with no members.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractTypedTask extends GeneratedMessage {
}
