/*
 * Another empty abstract subclass of GeneratedMessage, adding no members.
 */
package com.belrorix.camerakit.internal;

public abstract class ExtendedMessageBase extends GeneratedMessage {



}
