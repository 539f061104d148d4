/*
 * A stateless singleton mapper that turns a LensCore into the id of its lens. It fails fast on a
 * null item.
 */
package com.belrorix.camerakit.internal;

public final class ItemToKeyMapper implements Mapper {
    public static final ItemToKeyMapper INSTANCE = new ItemToKeyMapper();

    @Override
    public final Object apply(Object value) {
        LensCore it = (LensCore) value;
        Preconditions2.checkNotNullParameter(it, "it");
        return it.getLens().getId();
    }
}
