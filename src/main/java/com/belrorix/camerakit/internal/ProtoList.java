package com.belrorix.camerakit.internal;

import java.util.List;

/** A message's repeated field: a list that is frozen once its message is built. */
public interface ProtoList extends List {
    ProtoList EMPTY = MutableListBase.emptyList();

    boolean isModifiable();

    ProtoList mutableCopyWithCapacity(int capacity);

    void makeImmutable();
}
