/*
 * Serves a single file as an asset source. One FileInputStream is opened in the constructor and
 * every stream request wraps it, while descriptor requests open the file anew in read-only mode. A
 * uri counts as present only when it starts with the origin's name. Calling dispose sets a
 * volatile flag and closes the stream once; after that, both open methods throw IOException and
 * isCached returns false.
 */
package com.belrorix.camerakit.internal;

import android.content.res.AssetFileDescriptor;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class FileResourceOpener implements AssetSource {

  public final File file;
  public final ContentUriHolder originUri;
  public volatile boolean disposed;
  public final FileInputStream inputStream;
  public final int resourceCount;

  public FileResourceOpener(File file, ContentUriHolder originUri) throws FileNotFoundException {
      Preconditions2.checkNotNull(file, "file");
      Preconditions2.checkNotNull(originUri, "originUri");
      this.file = file;
      this.originUri = originUri;
    // Opening the stream here makes construction fail with FileNotFoundException when the file is
    // missing. The stream stays open until dispose.
    this.inputStream = new FileInputStream(file);
    this.resourceCount = 1;
  }

  @Override
  public final List listAssets(String url) {
    // The url is ignored, and the shared handlers list is returned.
    return SharedState.handlers;
  }

  @Override
  public final InputStream openStream(String uri) {
    try {
      Preconditions2.checkNotNull(uri, "uri");
      if (disposed) {
        throw new IOException(new IllegalStateException("openResource: resource to [" + originUri + "] has been disposed already"));
      } else {
            FileInputStream resourceInputStream = FileResourceOpener.this.inputStream;
            // Each call wraps the one stream opened in the constructor rather than opening the
            // file again.
            return new RewindableFileInputStream(resourceInputStream);
      }
    } catch (Throwable thrown) {
      // sneakyThrow lets the checked IOException escape a method that declares no checked
      // exceptions.
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public final AssetFileDescriptor openDescriptor(String uri) throws IOException {
    if (disposed) {
      throw new IOException(new IllegalStateException("openResourceFd: resource to [" + originUri + "] has been disposed already"));
    } else {
      // The descriptor is a separate read-only handle from offset 0 with unknown length, so it
      // does not depend on the shared stream.
      return new AssetFileDescriptor(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), 0L, AssetFileDescriptor.UNKNOWN_LENGTH);
    }
  }

  @Override
  public final boolean hasAsset(String uri) {
    Preconditions2.checkNotNull(uri, "uri");
    // hasAsset gives the same answer as isCached, including false after dispose.
    return isCached(uri);
  }

  @Override
  public final AssetEntry getAssetInfo(String uri) {
    Preconditions2.checkNotNull(uri, "uri");
    // Size and modification time are read from the file on every call, whatever the uri.
    return new AssetEntry(file.length(), file.lastModified());
  }

  @Override
  public final AssetFileType getAssetSource(String uri) {
    return AssetFileType.REGULAR;
  }

  @Override
  public final int getAssetCount() {
    return resourceCount;
  }

  @Override
  public final String getMimeType(String uri) {
    Preconditions2.checkNotNull(uri, "uri");
    // An origin that is not a NamedAction, or whose name is null, falls through to the
    // IllegalArgumentException.
    if (originUri instanceof NamedAction) {
        String name = ((NamedAction) originUri).getName();
      if (name != null) {
        return name;
      }
    }
    throw new IllegalArgumentException("Unexpected empty Uri: " + originUri);
  }

  @Override
  public final boolean isDisposed() {
    return disposed;
  }

  @Override
  public final void dispose() {
    // Reading the old flag before setting it means a second call skips the close.
    boolean wasDisposed = disposed;
    disposed = true;
    if (!wasDisposed) {
      try {
        inputStream.close();
      } catch (RuntimeException e) {
        // Runtime failures propagate, while checked failures from close are logged and swallowed.
        // In both cases the object already counts as disposed.
        throw e;
      } catch (Exception e) {
        LensLibraryLog.logger.error("Closeables", "Failure while closing " + inputStream, e);
      }
    }
  }

  @Override
  public final boolean isCached(String uri) {
    Preconditions2.checkNotNull(uri, "uri");
    if (disposed) {
      return false;
    }
    if (originUri instanceof NamedAction) {
        String name = ((NamedAction) originUri).getName();
      if (name != null) {
        // This is a prefix test of uri against the origin name; for example, the name lens/a
        // matches the uri lens/a/b.
        return StringUtils.startsWith(uri, name, false);
      }
    }
    throw new IllegalArgumentException("Unexpected empty Uri: " + originUri);
  }

  @Override
  public final String toString() {
    StringBuilder stringBuilder = new StringBuilder("FileResourceOpener(file=");
    stringBuilder.append(file);
    stringBuilder.append(", originUri=");
    stringBuilder.append(originUri);
    stringBuilder.append(", disposed=");
    stringBuilder.append(disposed);
    stringBuilder.append(", inputStream=");
    stringBuilder.append(inputStream);
    stringBuilder.append(", resourceCount=");
    // Appends the count and the closing parenthesis to finish the text.
    return StringBuilders.appendAndBuild(stringBuilder, resourceCount, ')');
  }

  // Rethrows checked exceptions without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
