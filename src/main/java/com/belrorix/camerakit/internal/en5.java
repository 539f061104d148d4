/*
 * Runnable holding an owner and a value; running it passes the value to q on the owner's b object.
 */
package com.belrorix.camerakit.internal;

public final class en5 implements Runnable {
    public final t7_2 b;
    public final sh a;

    public en5(t7_2 owner, sh slot) {
        this.b = owner;
        this.a = slot;
    }

    @Override
    public final void run() {
        as5 target = this.b.b;
        yu2 ignored = as5.E;
        target.q(this.a);
    }
}
