package com.belrorix.camerakit.internal;

import android.content.Context;

import java.io.File;

public final class LensSdkProvider implements Provider3 {
    public final ContextProvider contextProvider;

    public LensSdkProvider(ContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    /**
     * Builds two separate storage layouts, camera_kit_lens_sdk_* and dalmenix_*. Documents and
     * user data live under the files dir, and cache lives under the cache dir. Nothing here
     * creates the directories.
     */
    @Override
    public final Object get() {
        Context context = (Context) this.contextProvider.get();
        File documentsDir = new File(context.getFilesDir(), "camera_kit_lens_sdk_documents");
        File cacheDir = new File(context.getCacheDir(), "camera_kit_lens_sdk_cache");
        File userDataDir = new File(context.getFilesDir(), "camera_kit_lens_sdk_data");
        LensCoreStorageConfiguration storage = new LensCoreStorageConfiguration(documentsDir, cacheDir, userDataDir);

        File dalmenixDocumentsDir = new File(context.getFilesDir(), "dalmenix_sdk");
        File dalmenixCacheDir = new File(context.getCacheDir(), "dalmenix_cache");
        File dalmenixUserDataDir = new File(context.getFilesDir(), "dalmenix_user_data_cache");
        LensCoreStorageConfiguration dalmenixStorage = new LensCoreStorageConfiguration(dalmenixDocumentsDir, dalmenixCacheDir, dalmenixUserDataDir);

        return new LensSdkConfig(storage, dalmenixStorage, new CustomMaxCount(1));
    }
}
