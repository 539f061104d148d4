package com.belrorix.camerakit.internal;

/**
 * Adds no members to bj5; subclasses supply all behavior.
 */
public abstract class BaseMessage2 extends bj5 {}
