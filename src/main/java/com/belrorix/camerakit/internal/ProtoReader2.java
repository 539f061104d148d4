package com.belrorix.camerakit.internal;

public interface ProtoReader2 {

    /**
     * Implementations provide a policy-driven parse and a read without arguments.
     */
    TypedValueSource parse(DefaultPolicy policy);

    MediaMetadataSource read();
}
