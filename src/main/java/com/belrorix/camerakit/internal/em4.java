/*
 * Bridges a callback-style input into an emitter: on subscription it registers an fm4 listener
 * built from the size properties and the emitter.
 */
package com.belrorix.camerakit.internal;

public final class em4 implements k30 {
    public final com.belrorix.camerakit.d_2.a_2 a;
    public final sl2 b;

    public em4(com.belrorix.camerakit.d_2.a_2 input, sl2 cameraSizeProperties) {
        this.a = input;
        this.b = cameraSizeProperties;
    }

    @Override
    public final void a(vz3 emitter) {
        com.belrorix.camerakit.d_2.a_2 input = this.a;
        Preconditions2.checkNotNullParameter(input, "$input");
        sl2 cameraSizeProperties = this.b;
        Preconditions2.checkNotNullParameter(cameraSizeProperties, "$cameraSizeProperties");
        // The handle returned by registration is wrapped by kf5.a and set on the emitter, so
        // disposing the emitter reaches the registration.
        DisposableHelper.set(emitter, kf5.a(input.a(new fm4(cameraSizeProperties, emitter))));
    }
}
