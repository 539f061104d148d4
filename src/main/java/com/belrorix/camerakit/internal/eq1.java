/*
 * Provides the stream that presents a picker from the configuration. A picker that is a View
 * without a parent is attached through the view stub on the main scheduler and mapped with gz; a
 * View already in a hierarchy, or a picker that is not a View, is emitted as is; a missing picker
 * gives gj.a. Whatever stream results is composed with un3 on the main scheduler.
 */
package com.belrorix.camerakit.internal;

import android.view.View;

public final class eq1 implements Provider3 {
    public final InstanceFactory a;
    public final InstanceFactory b;
    public final Provider3 c;

    public eq1(InstanceFactory viewStub, InstanceFactory configuration, Provider3 schedulers) {
        this.a = viewStub;
        this.b = configuration;
        this.c = schedulers;
    }

    @Override
    public final Object get() {
        Observable viewStub = (Observable) this.a.a;
        y8.e_2 configuration = (y8.e_2) this.b.a;
        wo1 schedulers = (wo1) this.c.get();
        Preconditions2.checkNotNullParameter(viewStub, "viewStub");
        Preconditions2.checkNotNullParameter(configuration, "configuration");
        Preconditions2.checkNotNullParameter(schedulers, "schedulers");
        y8.f_2 picker = configuration.c();
        Observable presenter;
        if (picker != null) {
            boolean isView = picker instanceof View;
            presenter = null;
            if ((isView ? (View) picker : null) != null) {
                if (((View) picker).getParent() == null) {
                    presenter = viewStub.A(((rr4) schedulers).k).Q(new gz(picker));
                } else {
                    presenter = Observable.just(picker);
                }
            }
            // Pickers that are not a View reach here with presenter still null.
            if (presenter == null) {
                presenter = Observable.just(picker);
            }
        } else {
            presenter = gj.a;
        }
        m2_2 mainScheduler = ((rr4) schedulers).k;
        Preconditions2.checkNotNullParameter(mainScheduler, "mainScheduler");
        return presenter.w(new un3(mainScheduler));
    }
}
