/*
 * Error consumer that closes session a only when the error is an UnauthorizedApplicationException.
 * Any other error, or null, is ignored, and a value that is not a Throwable throws
 * ClassCastException.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.UnauthorizedApplicationException;

import common.Consumer;

public final class c06 implements Consumer {
  public final lw a;

  public c06(lw session) {
    this.a = session;
  }

  @Override
  public final void accept(Object value) {
    Throwable error = (Throwable) value;
    lw session = this.a;
    Preconditions2.checkNotNullParameter(session, "$session");
    if (error instanceof UnauthorizedApplicationException) {
      session.close();
    }
  }
}
