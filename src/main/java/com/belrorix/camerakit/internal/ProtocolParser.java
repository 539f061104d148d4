/*
 * Turns a protocol name back into the matching OkHttp Protocol by comparing it against each
 * constant's toString.
 */
package com.belrorix.camerakit.internal;

import okhttp3.Protocol;

import java.io.IOException;

public final class ProtocolParser {
  public static Protocol parse(String protocol) throws IOException {
    // Matching is exact and case-sensitive. Any other text throws IOException with the text
    // appended, and a null name throws NullPointerException at the first equals.
    if (protocol.equals(Protocol.HTTP_1_0.toString())) {
      return Protocol.HTTP_1_0;
    } else if (protocol.equals(Protocol.HTTP_1_1.toString())) {
      return Protocol.HTTP_1_1;
    } else if (protocol.equals(Protocol.H2_PRIOR_KNOWLEDGE.toString())) {
      return Protocol.H2_PRIOR_KNOWLEDGE;
    } else if (protocol.equals(Protocol.HTTP_2.toString())) {
      return Protocol.HTTP_2;
    } else if (protocol.equals(Protocol.SPDY_3.toString())) {
      return Protocol.SPDY_3;
    } else if (protocol.equals(Protocol.QUIC.toString())) {
      return Protocol.QUIC;
    } else {
      throw new IOException("Unexpected protocol: ".concat(protocol));
    }
  }
}
