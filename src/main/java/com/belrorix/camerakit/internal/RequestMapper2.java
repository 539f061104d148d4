package com.belrorix.camerakit.internal;

public interface RequestMapper2 {
    MappedRequest map(RequestSource source);
}
