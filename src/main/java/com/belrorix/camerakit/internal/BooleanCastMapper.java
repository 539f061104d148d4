/*
 * Mapper that lets Boolean values through unchanged. Any other non-null Serializable value causes
 * an IllegalArgumentException. The message names the value, the Kotlin class of Boolean and the
 * DoubleKey held by the mapper, so a failure shows which key carried the wrong type.
 */
package com.belrorix.camerakit.internal;

import java.io.Serializable;

public final class BooleanCastMapper implements Mapper {

    public final DoubleKey key;

    public BooleanCastMapper(DoubleKey doubleKey) {
        this.key = doubleKey;
    }

    @Override
    public final Object apply(Object obj) {
        // An input that is not Serializable fails here with ClassCastException, before the null
        // check runs.
        Serializable serializable = (Serializable) obj;
        Preconditions2.checkNotNull(serializable, "data");
        if (serializable instanceof Boolean) {
            return serializable;
        }
        StringBuilder sb = new StringBuilder("Can not cast ");
        sb.append(serializable);
        sb.append(" to ");
        sb.append(ReflectionFactoryHolder.getKotlinClass(Boolean.class));
        sb.append(" for key: ");
        sb.append(this.key);
        throw new IllegalArgumentException(sb.toString());
    }
}
