/*
 * Converts header values to and from bytes through the given Serializer, refusing at construction
 * any name with the binary-header suffix.
 */
package com.belrorix.camerakit.internal;

import java.io.Serializable;

public final class AsciiHeaderMarshaller extends BaseMetadataMarshaller {

    public final Serializer marshaller;

    public AsciiHeaderMarshaller(String name, boolean isAsciiBytes, Serializer marshaller) {
        super(marshaller, name, isAsciiBytes);
        // A name such as "foo-bin" throws IllegalArgumentException, since that suffix is reserved
        // for binary headers.
        if (name.endsWith("-bin")) {
            throw new IllegalArgumentException(
                    LenientFormatter.format(
                            "ASCII header is named %s.  Only binary headers may end with %s",
                            name, "-bin"));
        }
        this.marshaller = marshaller;
    }

    @Override
    public final Object parse(byte[] serialized) {
        return marshaller.deserialize(serialized);
    }

    @Override
    public final byte[] toBytes(Serializable value) {
        byte[] serializedData = marshaller.serialize(value);
        // A null from the serializer fails here with a message instead of passing null bytes on.
        Checks.checkNotNull(serializedData, "null marshaller.toAsciiString()");
        return serializedData;
    }
}
