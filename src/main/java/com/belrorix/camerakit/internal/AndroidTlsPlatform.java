/*
 * Sets TLS extensions on an SSL socket through optional reflective methods. Session tickets and
 * the hostname are set when a hostname is given. ALPN protocols are sent as one length-prefixed
 * byte list, but only when the socket's class has the setter. getSelectedProtocol reads back the
 * negotiated protocol through the matching getter, and getNegotiationType reports the type given
 * to the constructor unchanged.
 */
package com.belrorix.camerakit.internal;

import okhttp3.Protocol;

import java.security.Provider;
import java.util.List;

import javax.net.ssl.SSLSocket;

public final class AndroidTlsPlatform extends TlsPlatform {
   public final OptionalMethod setUseSessionTickets;
   public final OptionalMethod setHostname;
   public final OptionalMethod getAlpnSelectedProtocol;
   public final OptionalMethod setAlpnProtocols;
   public final NegotiationType negotiationType;

   public AndroidTlsPlatform(OptionalMethod setUseSessionTickets, OptionalMethod setHostname, OptionalMethod getAlpnSelectedProtocol, OptionalMethod setAlpnProtocols, Provider provider, NegotiationType negotiationType) {
      super(provider);
      this.setUseSessionTickets = setUseSessionTickets;
      this.setHostname = setHostname;
      this.getAlpnSelectedProtocol = getAlpnSelectedProtocol;
      this.setAlpnProtocols = setAlpnProtocols;
      this.negotiationType = negotiationType;
   }

   @Override
   public final void configureTlsExtensions(SSLSocket sslSocket, String hostname, List protocols) {
      label40: {
         // Session tickets are enabled and the hostname is set only when a hostname is given, so a
         // null hostname skips both.
         if (hostname != null) {
            Object enabled = true;
            this.setUseSessionTickets.invokeOptional((Object)sslSocket, new Object[]{Boolean.valueOf((boolean)enabled)});
            this.setHostname.invokeOptional((Object)sslSocket, new Object[]{hostname});
         }

         OptionalMethod setAlpnProtocols = this.setAlpnProtocols;
         // The protocol list is built only when this socket's class has the ALPN setter; otherwise
         // ALPN is skipped entirely.
         if (setAlpnProtocols.getMethod(sslSocket.getClass()) != null) {
            Buffer2 result = new Buffer2();
            int size = protocols.size();

            for(int i = 0; i < size; ++i) {
               Protocol protocol = (Protocol)protocols.get(i);
               // HTTP/1.0 is left out of the list. Each other protocol is written as one length
               // byte followed by its UTF-8 name, so [http/1.1, h2] becomes 8, "http/1.1", 2,
               // "h2", which is 12 bytes in all.
               if (protocol != Protocol.HTTP_1_0) {
                  result.writeByte(protocol.toString().length());
                  String name = protocol.toString();

                  Preconditions2.checkNotNull(name, "string");
                  result.writeUtf8(0, name.length(), name);
               }
            }

            long byteCount = result.size;
            // byteCount is the buffer's full size, so the whole length-prefixed list is read out
            // as one array and passed to the setter.
            setAlpnProtocols.invoke((Object)sslSocket, new Object[]{result.readByteArray(byteCount)});
         }
      }

   }

   @Override
   public final String getSelectedProtocol(SSLSocket sslSocket) {
      OptionalMethod getAlpnSelectedProtocol = this.getAlpnSelectedProtocol;
      // Returns null when the socket class lacks the getter or when it returns no bytes. Otherwise
      // the bytes are decoded as UTF-8.
      if (getAlpnSelectedProtocol.getMethod(sslSocket.getClass()) != null) {
         byte[] alpnBytes = (byte[])((byte[])getAlpnSelectedProtocol.invoke((Object)sslSocket));
         if (alpnBytes != null) {
            return new String(alpnBytes, ArrayUtil2.UTF_8);
         }
      }

      return null;
   }

   @Override
   public final NegotiationType getNegotiationType() {
      return this.negotiationType;
   }
}
