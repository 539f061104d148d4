/*
 * List type that adds copying, indexed access, conversion to a plain list, and setting a first
 * ByteSequence value.
 */
package com.belrorix.camerakit.internal;

import java.util.List;

public interface ValueList extends List {
    ValueList copy();

    Object getAt(int index);

    List toList();

    void setFirst(ByteSequence value);
}
