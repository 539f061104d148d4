/*
 * Declares conversion of a Serializable item to bytes and back.
 */
package com.belrorix.camerakit.internal;

import java.io.Serializable;

public interface Serializer {

    byte[] serialize(Serializable item);

    Object deserialize(byte[] serialized);
}
