package com.belrorix.camerakit.internal;

import java.io.InputStream;

/**
 * A generic interface for converting objects from/to {@link InputStream}.
 */
public interface StreamCodec {

  /**
   * Reads an object from the given stream.
   *
   * @param inputStream to deserialize
   * @return deserialized object
   */
  Object fromStream(InputStream inputStream);

  /**
   * Writes the given object as a stream.
   *
   * @param object to serialize
   * @return object serialized as {@link InputStream}
   */
  InputStream toStream(Object object);

}
