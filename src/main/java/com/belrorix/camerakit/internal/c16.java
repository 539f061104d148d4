/*
 * Maps a Boolean, whose value is checked for null and otherwise ignored, to a one-item Observable
 * of an f46 built from a.
 */
package com.belrorix.camerakit.internal;

public final class c16 implements Mapper {

  public final String a;

  public c16(String prefix) {
    this.a = prefix;
  }

  @Override
  public final Object apply(Object value) {
    ((Boolean) value).getClass();
    return Observable.just(new f46(a));
  }
}
