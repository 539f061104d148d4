/*
 * Abstract ProtoMessage subtype that defines no members of its own.
 */
package com.belrorix.camerakit.internal;

public abstract class ProtoMessageTemplate extends ProtoMessage {}
