/*
 * A JSON tree element whose equality and hash code come only from its ordered member map.
 */
package com.belrorix.camerakit.internal;

public final class EqualityWrapper extends JsonTreeElement {
    public final OrderedTreeMap members = new OrderedTreeMap();

    @Override
    public final boolean equals(Object obj) {
        // Two wrappers with equal member maps are equal even when they are different objects.
        return obj == this || ((obj instanceof EqualityWrapper) && ((EqualityWrapper) obj).members.equals(this.members));
    }

    @Override
    public final int hashCode() {
        return this.members.hashCode();
    }
}
