/*
 * Value pair of a scope set and a nullable ValueFactory parent, whose equality and hash both
 * derive from the two fields; EMPTY pairs an empty set with a null parent.
 */
package com.belrorix.camerakit.internal;

import java.util.ArrayList;
import java.util.Set;

public final class BaseStateHolder {

  public final Set scopes;
  public final ValueFactory parent;

  public static final BaseStateHolder EMPTY =
    new BaseStateHolder(kotlin.collections.CollectionsKt.toSet(new ArrayList<>()), null);

  public BaseStateHolder(Set scopes, ValueFactory parent) {
    this.scopes = scopes;
    this.parent = parent;
  }

  @Override
  public final boolean equals(Object other) {
    if (other instanceof BaseStateHolder) {
      BaseStateHolder holder = (BaseStateHolder) other;
      return Preconditions2.areEqual(holder.scopes, this.scopes)
        && Preconditions2.areEqual(holder.parent, this.parent);
    } else {
      return false;
    }
  }

  @Override
  public final int hashCode() {
    int scopesHash = this.scopes.hashCode();
    // A null parent adds nothing, so EMPTY hashes to (0 + 1517) * 41 = 62197, since an empty set's
    // hashCode is 0.
    int result = (scopesHash + 1517) * 41;
    ValueFactory parent = this.parent;
    return result + (parent != null ? parent.hashCode() : 0);
  }
}
