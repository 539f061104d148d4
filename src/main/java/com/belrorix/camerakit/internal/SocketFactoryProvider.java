/*
 * Builds a TLS SSLSocketFactory whose only trust manager is a DelegatingTrustManager; key managers
 * and the random source are passed as null, so the platform defaults apply. Checked exceptions
 * from getting or initialising the context are rethrown without being declared.
 */
package com.belrorix.camerakit.internal;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public final class SocketFactoryProvider implements Provider3 {
   @Override
   public final Object get() {
      try {
         SSLContext context = SSLContext.getInstance("TLS");
         TrustManager[] trustManagers = new TrustManager[]{new DelegatingTrustManager()};
         context.init(null, trustManagers, null);
         SSLSocketFactory socketFactory = context.getSocketFactory();
         Preconditions2.checkExpressionNotNull(socketFactory, "getInstance(\"TLS\").let {\u2026ntext.socketFactory\n    }");
         return socketFactory;
      } catch (Throwable e) {
         throw rethrow(e);
      }
   }

   // Rethrows checked exceptions without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
