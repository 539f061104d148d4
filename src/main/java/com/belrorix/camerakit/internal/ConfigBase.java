/*
 * Abstract GeneratedMessage subclass with no members; subclasses supply all behaviour.
 */
package com.belrorix.camerakit.internal;

public abstract class ConfigBase extends GeneratedMessage {}
