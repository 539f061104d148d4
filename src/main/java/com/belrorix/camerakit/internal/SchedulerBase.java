/*
 * Abstract GeneratedMessage subclass with no members; behaviour lives in subclasses.
 */
package com.belrorix.camerakit.internal;

public abstract class SchedulerBase extends GeneratedMessage {}
