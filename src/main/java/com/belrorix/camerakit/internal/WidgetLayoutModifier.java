/*
 * Layout modifier that keeps a list of widgets and a set of qualified schedulers.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.lenses.ViewLayoutModifier;

import java.util.List;

public final class WidgetLayoutModifier implements ViewLayoutModifier {
    public final QualifiedSchedulers qualifiedSchedulers;
    public final List widgets;

    public WidgetLayoutModifier(List<Widget> list, QualifiedSchedulers lensSession2) {
        // Both arguments are checked for null at construction, and the list is stored by
        // reference, not copied.
        Preconditions2.checkNotNullParameter(list, "widgets");
        Preconditions2.checkNotNullParameter(lensSession2, "qualifiedSchedulers");
        this.widgets = list;
        this.qualifiedSchedulers = lensSession2;
        new SessionFactory();
    }
}
