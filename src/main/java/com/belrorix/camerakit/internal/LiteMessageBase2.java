package com.belrorix.camerakit.internal;

/**
 * Adds no members; all behaviour comes from GeneratedLiteMessage.
 */
public abstract class LiteMessageBase2 extends GeneratedMessage {}
