/*
 * Stand-in for the lens engine's core SDK (the engine resource resolver registry), which is not served. A plain engine that lets
 * the lens library's code run: called members only, no native rendering.
 */
package com.dalmenix.sdk.io;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * The resolver the engine opens resource URIs with: a chain of resolvers a scheme, asked in order
 * (HEAD ones first); a file URI is opened directly.
 */
public final class LensCoreResources {
    public enum Chaining { HEAD, TAIL }

    private static final List<Object[]> CHAIN = new ArrayList<>();

    private LensCoreResources() {}

    public static synchronized Object chainResolverForScheme(String name, ResourceResolver resolver, Chaining chaining) {
        Object[] entry = {name, resolver};
        if (chaining == Chaining.HEAD) CHAIN.add(0, entry); else CHAIN.add(entry);
        return entry;
    }

    public static ResourceResolver getResolver() {
        return new ResourceResolver() {
            @Override
            public AssetFileDescriptor openResourceFd(Uri uri) throws FileNotFoundException {
                List<Object[]> chain;
                synchronized (LensCoreResources.class) {
                    chain = new ArrayList<>(CHAIN);
                }
                for (Object[] entry : chain) {
                    if (entry[0].equals(uri.getScheme())) {
                        return ((ResourceResolver) entry[1]).openResourceFd(uri);
                    }
                }
                if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
                    java.io.File file = new java.io.File(uri.getPath());
                    return new AssetFileDescriptor(android.os.ParcelFileDescriptor.open(file,
                            android.os.ParcelFileDescriptor.MODE_READ_ONLY), 0, AssetFileDescriptor.UNKNOWN_LENGTH);
                }
                throw new FileNotFoundException("No resolver for " + uri);
            }
        };
    }
}
