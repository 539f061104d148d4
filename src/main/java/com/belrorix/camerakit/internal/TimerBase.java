/*
 * Abstract GeneratedMessage subclass declaring no members; subclasses provide all behaviour.
 */
package com.belrorix.camerakit.internal;

public abstract class TimerBase extends GeneratedMessage {}
