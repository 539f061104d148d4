/*
 * Layer event saying that the lens with removedId was removed, together with a set of layers and
 * an arbitrary tag. Equality compares all three fields, but the constructor checks only removedId
 * for null.
 */
package com.belrorix.camerakit.internal;

import java.util.Set;

public final class LayerRemovedEvent extends LayerEvent {
    public final ValidLensId removedId;
    public final Set subLayers;
    public final Object tag;

    public LayerRemovedEvent(ValidLensId lensId, Set set, Object obj) {
        Preconditions2.checkNotNullParameter(lensId, "removedId");
        this.removedId = lensId;
        this.subLayers = set;
        this.tag = obj;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LayerRemovedEvent)) {
            return false;
        }
        LayerRemovedEvent layerRemovedEvent = (LayerRemovedEvent) obj;
        if (!Preconditions2.areEqual(this.removedId, layerRemovedEvent.removedId)) {
            return false;
        }
        if (!Preconditions2.areEqual(this.subLayers, layerRemovedEvent.subLayers)) {
            return false;
        }
        if (!Preconditions2.areEqual(this.tag, layerRemovedEvent.tag)) {
            return false;
        }
        return true;
    }

    @Override
    public final Set getSubLayers() {
        return this.subLayers;
    }

    @Override
    public final int hashCode() {
        // Uses the 31-multiplier scheme (idValueHash*31 + setHash)*31 + tagHash, hashing the id's
        // value rather than the id object. Because tag and subLayers are dereferenced, both must
        // be non-null for hashing.
        return this.tag.hashCode() + ((this.subLayers.hashCode() + (this.removedId.value.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        // The set field is printed under the label appliedLayers.
        return "Removed(removedId=" + this.removedId + ", appliedLayers=" + this.subLayers + ", tag=" + this.tag + ")";
    }
}
