/*
 * Abstract base type extending GeneratedMessage that declares no members of its own.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractSortOptionsBase extends GeneratedMessage {
}
