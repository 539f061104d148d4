/*
 * Sequence of the two preview mode names, PREVIEW then PREVIEW_NO_FACE, with a fixed text form;
 * DEFAULT holds one shared reusable instance.
 */
package com.belrorix.camerakit.internal;

public final class PreviewDefaultMode extends ListBackedSequence {

    public static final PreviewDefaultMode DEFAULT = new PreviewDefaultMode();

    public PreviewDefaultMode() {
        super(ArrayLists.asList(new String[] { "PREVIEW", "PREVIEW_NO_FACE" }));
    }

    @Override
    public final String toString() {
        return "Preview.Default";
    }

}
