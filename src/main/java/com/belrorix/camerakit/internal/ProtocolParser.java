package com.belrorix.camerakit.internal;

import java.io.IOException;

public final class ProtocolParser {
  public static HttpProtocol parse(String protocol) throws IOException {
    if (protocol.equals(HttpProtocol.nameOf(HttpProtocol.HTTP_1_0))) {
      return HttpProtocol.HTTP_1_0;
    } else if (protocol.equals(HttpProtocol.nameOf(HttpProtocol.HTTP_1_1))) {
      return HttpProtocol.HTTP_1_1;
    } else if (protocol.equals(HttpProtocol.nameOf(HttpProtocol.H2_PRIOR_KNOWLEDGE))) {
      return HttpProtocol.H2_PRIOR_KNOWLEDGE;
    } else if (protocol.equals(HttpProtocol.nameOf(HttpProtocol.HTTP_2))) {
      return HttpProtocol.HTTP_2;
    } else if (protocol.equals(HttpProtocol.nameOf(HttpProtocol.SPDY_3))) {
      return HttpProtocol.SPDY_3;
    } else if (protocol.equals(HttpProtocol.nameOf(HttpProtocol.QUIC))) {
      return HttpProtocol.QUIC;
    } else {
      throw new IOException("Unexpected protocol: ".concat(protocol));
    }
  }
}
