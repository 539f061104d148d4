/*
 * Value type wrapping a non-null URI string for a file resource. Equality and hash depend only on
 * that string, so two instances with the same uri act as the same map key.
 */
package com.belrorix.camerakit.internal;

public final class FileSourceUri extends ResourceUri {

  public final String uri;

  public FileSourceUri(String uri) {
    Preconditions2.checkParameterNotNull(uri, "uri");
    this.uri = uri;
  }

  @Override
  public final String getUri() {
    return uri;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof FileSourceUri)) {
      return false;
    }
    FileSourceUri fileProvider = (FileSourceUri) obj;
    if (!Preconditions2.areEqual(uri, fileProvider.uri)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    return uri.hashCode();
  }

  @Override
  public final String toString() {
    // TextUtils2.appendSeparated appends the uri and the closing ')'.
    StringBuilder sb = new StringBuilder("File(uri=");
    return TextUtils2.appendSeparated(sb, uri, ')');
  }
}
