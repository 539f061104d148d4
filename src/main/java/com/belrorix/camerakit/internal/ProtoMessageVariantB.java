package com.belrorix.camerakit.internal;

/**
 * Empty abstract GeneratedMessage subclass; all behavior comes from GeneratedMessage.
 */
public abstract class ProtoMessageVariantB extends GeneratedMessage {}
