/*
 * Applies a (View, Integer) pair by setting the view's visibility; a null pair or null visibility
 * fails the checks, and the Integer is unboxed for setVisibility.
 */
package com.belrorix.camerakit.internal;

import android.view.View;

public final class VisibilityConsumer implements Observer2 {
    public static final VisibilityConsumer INSTANCE = new VisibilityConsumer();

    @Override
    public final void accept(Object obj) {
        Pair2 pair = (Pair2) obj;
        Preconditions2.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
        View view = (View) pair.first;
        Integer visibility = (Integer) pair.second;
        Preconditions2.checkNotNullExpressionValue(visibility, "visibility");
        view.setVisibility(visibility);
    }
}
