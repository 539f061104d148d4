/*
 * Abstract subclass of TaskBase that adds no members of its own.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractTaskBase extends TaskBase {
}
