/*
 * Chained builder: a(f_2) returns the builder, and build() produces a RetainedComponent.
 */
package app.hilt.builders;

import components.RetainedComponent;

import dagger.hilt.android.internal.managers.f_2;

public interface ActivityRetainedComponentBuilder {
    ActivityRetainedComponentBuilder a(f_2 manager);

    RetainedComponent build();
}
