/*
 * Lens event carrying the opener, the content URI, the payload and a callback. Both c and o
 * delegate to the opener. Equality and hashing cover all four fields, so two events are equal only
 * when every field matches.
 */
package com.belrorix.camerakit.internal;

public final class WithContentOpened extends LensEvent implements Disposable {

  public final AssetSource opener;
  public final ContentUriHolder uri;
  public final Subscription2 payload;
  public final LambdaBase onResourceConsumed;

  public WithContentOpened(AssetSource opener, ContentUriHolder uri, Subscription2 payload, Supplier onResourceConsumed) {
    super();
    Preconditions2.checkParameterNotNull(opener, "opener");
    Preconditions2.checkParameterNotNull(uri, "uri");
    Preconditions2.checkParameterNotNull(payload, "payload");
    this.opener = opener;
    this.uri = uri;
    this.payload = payload;
    // The Supplier argument is cast to LambdaBase, so any other Supplier type fails here with
    // ClassCastException. It is the one argument not checked for null, yet hashCode dereferences
    // it.
    this.onResourceConsumed = (LambdaBase) onResourceConsumed;
  }

  @Override
  public final Subscription2 getPayload() {
    return payload;
  }

  @Override
  public final ContentUriHolder getUri() {
    return uri;
  }

  @Override
  public final void c() {
    opener.c();
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof WithContentOpened)) {
      return false;
    }
    WithContentOpened openResult = (WithContentOpened) obj;
    AssetSource otherOpener = openResult.opener;
    if (!Preconditions2.areEqual(opener, otherOpener)) {
      return false;
    }
    if (!Preconditions2.areEqual(uri, openResult.uri)) {
      return false;
    }
    if (!Preconditions2.areEqual(payload, openResult.payload)) {
      return false;
    }
    if (!Preconditions2.areEqual(onResourceConsumed, openResult.onResourceConsumed)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Fields are combined with multiplier 31: field hashes 1, 2, 3 and 4 give ((1*31+2)*31+3)*31+4
    // = 31810. Larger values wrap in int arithmetic.
    int invoke = opener.hashCode() * 31 + uri.hashCode();
    int i2 = invoke * 31;
    int hashCode = payload.hashCode();
    int i3 = (i2 + hashCode) * 31;
    int hashCode2 = onResourceConsumed.hashCode();
    return i3 + hashCode2;
  }

  @Override
  public final boolean o() {
    return opener.o();
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("WithContentOpened(opener=");
    sb.append(opener);
    sb.append(", uri=");
    sb.append(uri);
    sb.append(", payload=");
    sb.append(payload);
    sb.append(", onResourceConsumed=");
    sb.append(onResourceConsumed);
    sb.append(')');
    return sb.toString();
  }
}
