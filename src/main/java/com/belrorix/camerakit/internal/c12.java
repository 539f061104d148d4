/*
 * Closeable handle that unregisters receiver b from context a when closed, after null-checking
 * both. A second close calls unregisterReceiver again, and Android throws IllegalArgumentException
 * for a receiver that is no longer registered.
 */
package com.belrorix.camerakit.internal;

import android.content.Context;

import java.io.Closeable;

public final class c12 implements Closeable {
  public final Context a;
  public final xq1 b;

  public c12(Context context, xq1 receiver) {
    this.a = context;
    this.b = receiver;
  }

  @Override
  public final void close() {
    Context context = this.a;
    Preconditions2.checkNotNullParameter(context, "$context");
    xq1 receiver = this.b;
    Preconditions2.checkNotNullParameter(receiver, "$receiver");
    context.unregisterReceiver(receiver);
  }
}
