/*
 * Mutable holder for a target view and one replaceable Consumer per touch gesture, each starting
 * with its default handler, plus an insertion-ordered set of pointer ids.
 */
package com.belrorix.camerakit.internal;

import android.view.View;

import java.util.LinkedHashSet;

import common.Consumer;

public final class TouchGestureCallbacks {
    public View view;
    public Consumer onDown = new DefaultOnDown();
    public Consumer onMove = new DefaultOnMove();
    public Consumer onUp = new DefaultOnUp();
    public Consumer onCancel = new DefaultOnCancel();
    public Consumer onScroll = new DefaultOnScroll();
    public Consumer onLongPress = new DefaultOnLongPress();
    public final LinkedHashSet pointerIds = new LinkedHashSet();
}
