/*
 * Decides whether a Throwable is retryable. Returns Boolean true for connection, timeout,
 * unknown-host, interrupted-I/O, socket and SSL failures, and for a StatusException whose code
 * value is in RetryableStatuses.RETRYABLE_CODES; any other Throwable gives false.
 */
package com.belrorix.camerakit.internal;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLException;

public final class RetryableErrorPredicate extends LambdaBase implements Callback {
  public static final RetryableErrorPredicate INSTANCE = new RetryableErrorPredicate();

  public RetryableErrorPredicate() {
    super(1);
  }

  @Override
  public final Object invoke(Object o) {
    Throwable throwable = (Throwable) o;
    Preconditions2.checkParameterNotNull(throwable, "it");
    // instanceof also matches subclasses, so any SocketException or InterruptedIOException subtype
    // counts; the cause chain is not inspected, so a wrapped network error gives false.
    return Boolean.valueOf(
            throwable instanceof ConnectException
                    || throwable instanceof SocketTimeoutException
                    || throwable instanceof TimeoutException
                    || throwable instanceof UnknownHostException
                    || throwable instanceof InterruptedIOException
                    || throwable instanceof SocketException
                    || throwable instanceof SSLException
                    || (throwable instanceof StatusException
                        && RetryableStatuses.RETRYABLE_CODES.contains(((StatusException) throwable).status.code.value())));
  }
}
