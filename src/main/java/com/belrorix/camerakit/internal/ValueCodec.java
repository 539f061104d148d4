/*
 * Converts values to strings with encode and back with decode.
 */
package com.belrorix.camerakit.internal;

import java.io.Serializable;

public interface ValueCodec {
    Object decode(String str);

    String encode(Serializable value);
}
