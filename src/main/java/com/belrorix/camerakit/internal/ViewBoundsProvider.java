/*
 * Maps each Unit signal to the view's current bounds in window coordinates, built from its
 * location and measured size.
 */
package com.belrorix.camerakit.internal;

import android.view.View;

public final class ViewBoundsProvider implements Mapper {

    public final View view;

    public ViewBoundsProvider(View view) {
        this.view = view;
    }

    @Override
    public final Object apply(Object obj) {
        Preconditions2.checkNotNull((UnitValue) obj, "");
        int[] iArr = new int[2];
        View view = this.view;
        // Example: for a view at window location (10, 20) measuring 100 by 50, the Rectangle gets
        // 10, 20, 110 and 70.
        view.getLocationInWindow(iArr);
        return new Rectangle(iArr[0], iArr[1], view.getMeasuredWidth() + iArr[0], view.getMeasuredHeight() + iArr[1]);
    }
}
