/*
 * A shared function that gives a ViewStub margin-capable layout params with both dimensions set to
 * -2, which is WRAP_CONTENT, and then returns Unit.
 */
package com.belrorix.camerakit.internal;

import android.view.ViewGroup;
import android.view.ViewStub;

public final class ViewStubMarginLayout extends LambdaBase implements Function12 {
    public static final ViewStubMarginLayout INSTANCE = new ViewStubMarginLayout();

    public ViewStubMarginLayout() {
        super(1);
    }

    @Override // com.belrorix.camerakit.internal.Function12
    public final Object invoke(Object obj) {
        ViewStub attachToViewGroup = (ViewStub) obj;
        Preconditions2.checkParameterNotNull(attachToViewGroup, "$this$attachToViewGroup");
        attachToViewGroup.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return UnitValue.INSTANCE;
    }
}
