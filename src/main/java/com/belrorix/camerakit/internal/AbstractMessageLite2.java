/*
 * Empty abstract subclass of ProtoMessage that adds no fields or behaviour of its own.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractMessageLite2 extends ProtoMessage {}
