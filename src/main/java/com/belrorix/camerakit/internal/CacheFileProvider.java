/*
 * Supplies a File named camera_kit_cof_cache inside the context's cache directory; creating the
 * File object only forms the path and makes nothing on disk.
 */
package com.belrorix.camerakit.internal;

import android.content.Context;

import java.io.File;

public final class CacheFileProvider extends LambdaBase implements Supplier {

    public final Context context;

    public CacheFileProvider(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final Object get() {
        return new File(this.context.getCacheDir(), "camera_kit_cof_cache");
    }
}
