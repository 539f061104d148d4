package com.belrorix.camerakit.internal;

/**
 * Abstract GeneratedMessage subclass with an empty body and no members.
 */
public abstract class ProtoMessageVariantA extends GeneratedMessage {}
