/*
 * Declares a data source that is opened from a DataSpec, exposes its URI and can be closed;
 * response headers default to an empty map.
 */
package com.belrorix.camerakit.internal;

import android.net.Uri;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

public interface DataSource2 extends DataSourceBase {

  Uri getUri();

  long open(DataSpec dataSpec) throws IOException;

  void close() throws IOException;

  default Map getResponseHeaders() {
    return Collections.emptyMap();
  }
}
