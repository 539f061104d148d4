/*
 * Replaces a ViewStub in its parent with the held MediaPickerView, at the same child index and
 * with the stub's layout params, then returns the replacement; when the stub's parent is not a
 * ViewGroup, nothing changes but the replacement is still returned.
 */
package com.belrorix.camerakit.internal;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import app.lenses.bridge.MediaPickerView;

public final class ViewStubReplacer implements Mapper {

    public final MediaPickerView replacement;

    public ViewStubReplacer(final MediaPickerView replacement) {
        this.replacement = replacement;
    }

    @Override
    public final Object apply(final Object o) {
        View stub = (ViewStub) o;
        Preconditions2.checkParameterNotNull(stub, "stub");
        ViewParent viewParent = stub.getParent();
        ViewGroup parent = viewParent instanceof ViewGroup ? (ViewGroup) viewParent : null;
        MediaPickerView replacement = this.replacement;
        if (parent != null) {
            // The index is read before removal so the replacement takes the stub's slot; the
            // layout params stay on the removed stub object.
            int index = parent.indexOfChild(stub);
            parent.removeViewInLayout(stub);
            ViewGroup.LayoutParams layoutParams = stub.getLayoutParams();

            parent.addView((View) replacement, index, layoutParams);
        }
        return replacement;
    }
}
