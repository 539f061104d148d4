/*
 * Lock-free helpers for request counters held in an AtomicLong, where Long.MAX_VALUE means
 * unbounded and sums stop there instead of overflowing. Each update retries its compareAndSet
 * until no other thread changed the counter in between.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicLong;

public abstract class BackpressureUtils {

  public static long saturatedAdd(long a, long b) {
    // An overflowing sum wraps negative: Long.MAX_VALUE + 1 becomes Long.MIN_VALUE, so
    // Long.MAX_VALUE is returned.
    long u = a + b;
    if (u < 0L) {
      return Long.MAX_VALUE;
    }
    return u;
  }

  public static long getAndAddCapped(AtomicLong requested, long n) {
    long r, u;
    do {
      r = requested.get();
      if (r == Long.MAX_VALUE) {
        return Long.MAX_VALUE;
      }
      u = saturatedAdd(r, n);
    } while (!requested.compareAndSet(r, u));

    return r;
  }

  public static long addCapped(AtomicLong requested, long n) {
    long r;
    long u;
    do {
      r = requested.get();
      // A counter at Long.MIN_VALUE is left unchanged and that value is returned.
      if (r == Long.MIN_VALUE) {
        return Long.MIN_VALUE;
      }

      if (r == Long.MAX_VALUE) {
        return Long.MAX_VALUE;
      }

      u = saturatedAdd(r, n);

    } while (!requested.compareAndSet(r, u));

    return r;
  }

  public static void produced(AtomicLong requested, long n) {
    long r;
    long u;
    do {
      r = requested.get();
      if (r == Long.MAX_VALUE) {
        return;
      }
      u = r - n;
      // Producing more than was requested is reported, and the counter is clamped to zero.
      if (u < 0L) {
        ErrorReporter.report(new IllegalStateException(LensStringUtils.format(u, "More produced than requested: ")));
        u = 0L;
      }
    } while (!requested.compareAndSet(r, u));
  }
}
