/*
 * Abstract GeneratedMessage subclass with an empty body; subclasses define all behaviour.
 */
package com.belrorix.camerakit.internal;

public abstract class TaskBaseAlt extends GeneratedMessage {}
