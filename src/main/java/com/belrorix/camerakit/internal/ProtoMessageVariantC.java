package com.belrorix.camerakit.internal;

/**
 * Abstract GeneratedMessage subclass that adds no fields, methods or constructors.
 */
public abstract class ProtoMessageVariantC extends GeneratedMessage {}
