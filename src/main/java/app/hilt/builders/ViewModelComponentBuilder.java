/*
 * Chained builder: a(n0_2) and b(e_2) each return the builder for further calls, and build()
 * produces a ViewModelScopedComponent.
 */
package app.hilt.builders;

import androidx.lifecycle.n0_2;

import components.ViewModelScopedComponent;

import dagger.hilt.android.internal.lifecycle.e_2;

public interface ViewModelComponentBuilder {
    ViewModelComponentBuilder a(n0_2 state);

    ViewModelComponentBuilder b(e_2 lifecycle);

    ViewModelScopedComponent build();
}
