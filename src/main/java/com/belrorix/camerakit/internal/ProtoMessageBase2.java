package com.belrorix.camerakit.internal;

/**
 * Empty abstract GeneratedMessage subclass that declares no members of its own.
 */
public abstract class ProtoMessageBase2 extends GeneratedMessage {}
