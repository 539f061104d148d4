/*
 * Predicate that ignores its input apart from requiring a non-null UnitValue, and passes only
 * while the held view group is attached to a window.
 */
package com.belrorix.camerakit.internal;

import android.view.ViewGroup;

public final class AttachedToWindowPredicate implements Predicate {

    public final ViewGroup view;

    public AttachedToWindowPredicate(ViewGroup view) {
        this.view = view;
    }

    @Override
    public final boolean test(Object t) {
        Preconditions2.checkNotNullParameter((UnitValue) t, "it");
        return view.isAttachedToWindow();
    }
}
