/*
 * Builds a label string for an attributed runnable from a breadcrumb key's feature name, its
 * breadcrumbs and a trace tag picked by level.
 */
package app.recording;

import com.belrorix.camerakit.support.media.recording.internal.TraceLevel;

import kotlin.collections.CollectionsKt;

public abstract class AttributedRunnableLogs {
    public static final String describe(BreadcrumbKey key, TraceLevel level) {
        String tag;
        // Only the LOW level contributes its trace tag; every other level, null included, leaves
        // the tag empty.
        if (TraceLevel.LOW != level) {
            if (level != null) {
                synchronized (TraceTagCache.lock) {}
            }
            tag = "";
        } else {
            tag = level.getTraceTag();
        }
        return androidx.camera.core.d3.a(new StringBuilder("AttributedRunnable:").append(key.feature.name).append(':'),
                CollectionsKt.H(key.breadcrumbs, ":", null, null, null, 62), tag);
    }
}
