/*
 * Abstract class extending GeneratedMessage that declares no members of its own.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractEmptyBase extends GeneratedMessage {
}
