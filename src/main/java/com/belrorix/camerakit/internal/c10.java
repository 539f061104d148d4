/*
 * Wraps a delegate a and forwards every call to it unchanged, except g. Before passing on the
 * listener, g calls a() on b.b.b, reads the current time, and wraps the listener in a tr that also
 * holds this wrapper. toString names only the delegate.
 */
package com.belrorix.camerakit.internal;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

public final class c10 implements vi {
  public final za0 b;
  public final vi a;

  public c10(za0 context, vi delegate) {
    b = context;
    a = delegate;
  }

  @Override
  public final void a(x1_2 status) {
    a.a(status);
  }

  @Override
  public final void b() {
    a.b();
  }

  @Override
  public final void a() {
    a.a();
  }

  @Override
  public final void b(int numMessages) {
    a.b(numMessages);
  }

  @Override
  public final void a(int numBytes) {
    a.a(numBytes);
  }

  @Override
  public final void c(int value) {
    a.c(value);
  }

  @Override
  public final void d(InputStream message) {
    a.d(message);
  }

  @Override
  public final void e(z56 compressor) {
    a.e(compressor);
  }

  @Override
  public final void f(kv2 headers) {
    a.f(headers);
  }

  @Override
  public final void flush() {
    a.flush();
  }

  /**
   * This is the only method here that adds behavior. Wrapping the listener in tr makes the
   * delegate's callbacks pass through a tr that holds this wrapper.
   */
  @Override
  public final void g(b20 listener) {
    cu5 stats = this.b.b;
    stats.b.a();
    stats.a.getClass();
    TimeUnit.MILLISECONDS.toNanos(System.currentTimeMillis());
    tr wrapped = new tr(this, listener);
    a.g(wrapped);
  }

  @Override
  public final void h(ls3 properties) {
    a.h(properties);
  }

  @Override
  public final void i(pp0 stream) {
    a.i(stream);
  }

  @Override
  public final boolean isReady() {
    return a.isReady();
  }

  @Override
  public final String toString() {
    // The label is this class's simple name, with the delegate shown as its only field.
    do3 helper = new do3(c10.class.getSimpleName());
    helper.a(a, "delegate");
    return helper.toString();
  }
}
