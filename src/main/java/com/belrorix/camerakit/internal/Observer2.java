package com.belrorix.camerakit.internal;

public interface Observer2 {
    void accept(Object value);
}
