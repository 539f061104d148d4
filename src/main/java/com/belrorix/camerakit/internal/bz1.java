/*
 * Stands in for an inner period e that may be attached after the caller has already begun
 * preparing. Until e exists, a() and f(long) report false and d() falls back to loader d. Most
 * other forwarding methods read e without a null check, so they may run only once e is set. The
 * position used to prepare e is g, or b when g is unset. Callbacks from e are relayed to the
 * stored callback f, with this wrapper passed in place of e.
 */
package com.belrorix.camerakit.internal;

public final class bz1 implements au5, jl5 {

  public ca5 d;
  public au5 e;
  public jl5 f;
  public final c43 a;
  public final ph3 c;
  public final long b;
  // -9223372036854775807L marks an unset time
  public long g;

  public bz1(c43 allocator, ph3 loadErrorPolicy, long startPositionUs) {
    this.a = allocator;
    this.c = loadErrorPolicy;
    this.b = startPositionUs;
    g = -9223372036854775807L;
  }

  /**
   * The callback is stored even before e exists, and positionUs is ignored. For example, with e
   * present, g unset and b = 5000, e is prepared at 5000.
   */
  @Override
  public final void a(jl5 callback, long positionUs) {
    this.f = callback;
    au5 period = this.e;
    if (period != null) {
      long pendingUs = this.g;
      period.a(this, pendingUs == -9223372036854775807L ? b : pendingUs);
    }
  }

  /**
   * e is read without a null check here, so this method must not be called before the period is
   * set.
   */
  @Override
  public final oe b() {
    au5 period = this.e;
    int ignored = android.os.Build.VERSION.SDK_INT;
    return period.b();
  }

  @Override
  public final long c() {
    au5 period = this.e;
    int ignored = android.os.Build.VERSION.SDK_INT;
    return period.c();
  }

  /**
   * Forwards to e when it is set; otherwise calls m() on loader d if there is one; with neither,
   * it does nothing.
   */
  @Override
  public final void d() {
    au5 period = this.e;
    if (period != null) {
      period.d();
    } else {
      ca5 loader = this.d;
      if (loader != null) {
        loader.m();
      }
    }
  }

  @Override
  public final long f() {
    au5 period = this.e;
    int ignored = android.os.Build.VERSION.SDK_INT;
    return period.f();
  }

  @Override
  public final void b(long positionUs) {
    au5 period = this.e;
    int ignored = android.os.Build.VERSION.SDK_INT;
    period.b(positionUs);
  }

  @Override
  public final long c(long positionUs, az3 seekParameters) {
    au5 period = this.e;
    int ignored = android.os.Build.VERSION.SDK_INT;
    return period.c(positionUs, seekParameters);
  }

  @Override
  public final boolean f(long positionUs) {
    au5 period = this.e;
    return period != null && period.f(positionUs);
  }

  @Override
  public final long a(long positionUs) {
    au5 period = this.e;
    int ignored = android.os.Build.VERSION.SDK_INT;
    return period.a(positionUs);
  }

  /**
   * A set g replaces the requested position only when that position equals b, and g is cleared in
   * the same step. Example: b = 0, g = 2000 and positionUs = 0 sends 2000 to e; a later call at 0
   * sends 0.
   */
  @Override
  public final long d(b16[] selections, boolean[] mayRetainStreamFlags, fv4[] streams, boolean[] streamResetFlags, long positionUs) {
    long pendingUs = this.g;
    if (pendingUs != -9223372036854775807L && positionUs == b) {
      this.g = -9223372036854775807L;
    } else {
      pendingUs = positionUs;
    }
    au5 period = this.e;
    int ignored = android.os.Build.VERSION.SDK_INT;
    return period.d(selections, mayRetainStreamFlags, streams, streamResetFlags, pendingUs);
  }

  @Override
  public final boolean a() {
    au5 period = this.e;
    return period != null && period.a();
  }

  @Override
  public final long e() {
    au5 period = this.e;
    int ignored = android.os.Build.VERSION.SDK_INT;
    return period.e();
  }

  @Override
  public final void g(long positionUs) {
    au5 period = this.e;
    int ignored = android.os.Build.VERSION.SDK_INT;
    period.g(positionUs);
  }

  /**
   * Passes this wrapper, not the inner period, so f sees the object it registered with; f must
   * already be set.
   */
  @Override
  public final void h(au5 period) {
    jl5 callback = this.f;
    int ignored = android.os.Build.VERSION.SDK_INT;
    callback.h(this);
  }

  @Override
  public final void i(au5 period) {
    jl5 callback = this.f;
    int ignored = android.os.Build.VERSION.SDK_INT;
    callback.i(this);
  }
}
