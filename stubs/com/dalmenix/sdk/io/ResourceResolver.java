/*
 * Stand-in for the lens engine's core SDK (the engine resource resolver), which is not served. A plain engine that lets
 * the lens library's code run: called members only, no native rendering.
 */
package com.dalmenix.sdk.io;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import java.io.FileNotFoundException;

public interface ResourceResolver {
    AssetFileDescriptor openResourceFd(Uri uri) throws FileNotFoundException;
}
