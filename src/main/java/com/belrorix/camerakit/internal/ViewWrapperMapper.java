/*
 * Shared mapper that wraps each View in a new ResourceResult; a null view fails the check, and a
 * value that is not a View fails the cast.
 */
package com.belrorix.camerakit.internal;

import android.view.View;

public final class ViewWrapperMapper implements Mapper {
    public static final ViewWrapperMapper INSTANCE = new ViewWrapperMapper();

    @Override // com.belrorix.camerakit.internal.Mapper
    public final Object apply(Object obj) {
        View view = (View) obj;
        Preconditions2.checkNotNull(view, "it");
        return new ResourceResult(view);
    }
}
