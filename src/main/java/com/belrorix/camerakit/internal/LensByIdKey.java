/*
 * Value key identifying a lens by its id plus an optional tag, with equality, hashing and text
 * over both fields.
 */
package com.belrorix.camerakit.internal;

public final class LensByIdKey extends AbstractLoader {
  public final ValidLensId lensId;

  public final String tag;

  /**
   * lensId must be non-null; tag may be null.
   */
  public LensByIdKey(ValidLensId lensId, String tag) {
    super();
    Preconditions2.checkParameter(lensId, "lensId");
    this.lensId = lensId;
    this.tag = tag;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof LensByIdKey)) {
      return false;
    } else {
      LensByIdKey key = (LensByIdKey) other;
      // Equality compares the lensId objects themselves, then the tags, and two null tags count as
      // equal.
      if (!Preconditions2.areEqual(this.lensId, key.lensId)) {
        return false;
      } else {
        return Preconditions2.areEqual(this.tag, key.tag);
      }
    }
  }

  @Override
  public final int hashCode() {
    // Hashes lensId.value rather than lensId itself. For example, an id hash of 2 and a tag hash of 5
    // give 2*31+5 = 67.
    int result = this.lensId.value.hashCode() * 31;
    // A null tag contributes 0, so the hash is then just the id hash times 31.
    return (this.tag == null ? 0 : this.tag.hashCode()) + result;
  }

  @Override
  public final String toString() {
    // Produces text such as LensById(lensId=..., tag=null).
    return new StringBuilder("LensById(lensId=").append(this.lensId).append(", tag=").append(this.tag).append(')').toString();
  }
}
