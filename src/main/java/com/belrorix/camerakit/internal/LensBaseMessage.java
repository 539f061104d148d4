/*
 * Abstract subtype of GeneratedMessage that adds no members.
 */
package com.belrorix.camerakit.internal;

public abstract class LensBaseMessage extends GeneratedMessage {

}
