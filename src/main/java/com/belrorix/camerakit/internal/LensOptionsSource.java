package com.belrorix.camerakit.internal;

public interface LensOptionsSource extends ValueSource {
}
