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
        mm2.j(input, "$input");
        sl2 cameraSizeProperties = this.b;
        mm2.j(cameraSizeProperties, "$cameraSizeProperties");
        mt1.b(emitter, kf5.a(input.a(new fm4(cameraSizeProperties, emitter))));
    }
}
