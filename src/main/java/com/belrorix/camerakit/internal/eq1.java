package com.belrorix.camerakit.internal;

import android.view.View;

public final class eq1 implements vn {
    public final a53 a;
    public final a53 b;
    public final vn c;

    public eq1(a53 viewStub, a53 configuration, vn schedulers) {
        this.a = viewStub;
        this.b = configuration;
        this.c = schedulers;
    }

    @Override
    public final Object get() {
        bo5 viewStub = (bo5) this.a.a;
        y8.e_2 configuration = (y8.e_2) this.b.a;
        wo1 schedulers = (wo1) this.c.get();
        mm2.j(viewStub, "viewStub");
        mm2.j(configuration, "configuration");
        mm2.j(schedulers, "schedulers");
        y8.f_2 picker = configuration.c();
        bo5 presenter;
        if (picker != null) {
            boolean isView = picker instanceof View;
            presenter = null;
            if ((isView ? (View) picker : null) != null) {
                if (((View) picker).getParent() == null) {
                    presenter = viewStub.A(((rr4) schedulers).k).Q(new gz(picker));
                } else {
                    presenter = bo5.O(picker);
                }
            }
            if (presenter == null) {
                presenter = bo5.O(picker);
            }
        } else {
            presenter = gj.a;
        }
        m2_2 mainScheduler = ((rr4) schedulers).k;
        mm2.j(mainScheduler, "mainScheduler");
        return presenter.w(new un3(mainScheduler));
    }
}
