/*
 * Value type for a cache lookup that found nothing, carrying the key that was looked up. Equality
 * and hashing go only through that key. The string form shows the key's URI, or the URI holder's
 * name when it is a NamedAction that has one.
 */
package com.belrorix.camerakit.internal;

public final class CacheMiss extends CacheResult {
  public final ResolvableKey resolvable;

  public CacheMiss(ResolvableKey resolvableKey) {
    Preconditions2.checkNotNullParameter(resolvableKey, "resolvable");
    this.resolvable = resolvableKey;
  }

  @Override
  public final boolean equals(Object obj) {
    boolean result = true;

    if (this == obj) {
      return true;
    }
    if (!(obj instanceof CacheMiss)) {
      return false;
    }
    CacheMiss other = (CacheMiss) obj;
    ResolvableKey thisVal = this.resolvable;
    ResolvableKey otherVal = other.resolvable;

    boolean areEqual = Preconditions2.areEqual(thisVal, otherVal);
    if (areEqual) {
      return result;
    }

    return false;
  }

  @Override
  public final int hashCode() {
    // Consistent with equals, which compares only the key; the constructor's not-null check keeps
    // this from dereferencing null.
    int hash = this.resolvable.hashCode();
    return hash;
  }

  @Override
  public final String toString() {
    StringBuilder stringBuilder = new StringBuilder("Cache.Miss(\n\turi=");
    ResolvableKey af = this.resolvable;
    ContentUriHolder uri = af.uri;
    NamedAction named = null;
    // Prefer the readable name, falling back to the raw URI holder when it is not a NamedAction or
    // its name is null.
    if (uri instanceof NamedAction) {
      named = (NamedAction) uri;
    }

    Object obj;
    if (named != null) {
      Object value = named.getName();
      if (value != null) {
        obj = value;
      } else {
        obj = af.uri;
      }
    } else {
      obj = af.uri;
    }

    StringBuilder bundle = stringBuilder.append(obj);
    StringBuilder cacheBundle = bundle.append(", \n\tkey=");
    String string = "\n)";

    String str = StringBuilders.appendAndBuild(cacheBundle, af.cacheKey, string);

    return str;
  }
}
