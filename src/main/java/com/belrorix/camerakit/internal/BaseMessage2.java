package com.belrorix.camerakit.internal;

/**
 * Adds no members to GeneratedMessage; subclasses supply all behavior.
 */
public abstract class BaseMessage2 extends GeneratedMessage {}
