/*
 * Singleton sequence holding "PREVIEW" and "PREVIEW_BUNDLED" in that order; its text form is
 * "Preview.Bundled".
 */
package com.belrorix.camerakit.internal;

public final class PreviewBundled extends ListBackedSequence {
    public static final PreviewBundled INSTANCE = new PreviewBundled();

    public PreviewBundled() {
        super(CollectionUtil.listOf(new String[]{"PREVIEW", "PREVIEW_BUNDLED"}));
    }

    @Override
    public final String toString() {
        return "Preview.Bundled";
    }
}
