/*
 * Disposable lookup of assets by id. It lists assets under a path and opens them as streams or
 * file descriptors. It also reports metadata, count, MIME type and cache status; only
 * openDescriptor declares IOException.
 */
package com.belrorix.camerakit.internal;

import android.content.res.AssetFileDescriptor;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public interface AssetSource extends Disposable {

  List listAssets(String path);

  InputStream openStream(String id);

  AssetEntry getAssetInfo(String id);

  boolean hasAsset(String id);

  AssetFile getAssetSource(String id);

  int getAssetCount();

  String getMimeType(String id);

  AssetFileDescriptor openDescriptor(String id) throws IOException;

  boolean isCached(String id);
}
