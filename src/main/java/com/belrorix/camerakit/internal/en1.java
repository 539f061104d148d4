/*
 * Runnable holding an owner and a message; running it passes the message to the owner's b.b call.
 */
package com.belrorix.camerakit.internal;

public final class en1 implements Runnable {
    public final sn1 a;
    public final String b;

    public en1(sn1 owner, String message) {
        this.a = owner;
        this.b = message;
    }

    @Override
    public final void run() {
        sn1 owner = this.a;
        owner.getClass();
        int sdkVersion = android.os.Build.VERSION.SDK_INT;
        owner.b.b(this.b);
    }
}
