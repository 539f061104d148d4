package com.belrorix.camerakit.internal;

public interface Observer2 extends Consumer3 {
    void accept(Object value);
}
