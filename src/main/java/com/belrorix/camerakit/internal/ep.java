package com.belrorix.camerakit.internal;

public final class ep extends fq4 {
    public ep() {
        super(az.s());
    }
}
