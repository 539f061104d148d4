/*
 * Supplies a File named camera_kit_session inside the app's files directory; each get builds a new
 * File object and creates nothing on disk.
 */
package com.belrorix.camerakit.internal;

import android.content.Context;

import java.io.File;

public final class SessionFileProvider extends LambdaBase implements Supplier {

    public final Context context;

    public SessionFileProvider(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final Object get() {
        return new File(context.getFilesDir(), "camera_kit_session");
    }

}
