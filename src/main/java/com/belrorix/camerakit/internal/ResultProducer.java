package com.belrorix.camerakit.internal;

public interface ResultProducer {
    VersionedConfig call();
}
