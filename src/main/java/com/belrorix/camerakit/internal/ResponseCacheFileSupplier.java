/*
 * Supplies the response cache location as a fixed-name entry inside the app's cache directory;
 * each call builds a new File object and creates nothing on disk.
 */
package com.belrorix.camerakit.internal;

import android.content.Context;

import java.io.File;

public final class ResponseCacheFileSupplier extends LambdaBase implements Supplier {
    public final Context context;

    public ResponseCacheFileSupplier(Context context) {
        super(0);
        this.context = context;
    }

    @Override
	public final Object get() {
		return new File(this.context.getCacheDir(), "camera_kit_response_cache");
	}
}
