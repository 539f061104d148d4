/*
 * Abstract base class that adds no members to GeneratedMessage.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractTimeline extends GeneratedMessage {
}
