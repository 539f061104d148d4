/*
 * Immutable picker state for a shown lens: the lens id, the selected media id, the media list and
 * whether all media are fetched. Equality compares all four fields, and hashCode folds them
 * together with the factor 31.
 */
package com.belrorix.camerakit.internal;

import java.util.ArrayList;
import java.util.List;

public final class ShownState extends PickerState {

    public final ValidLensId lensId;

    public final LensIdHolder selectedMediaId;

    /**
     * The list is stored as passed in, so later changes to the caller's list show through this
     * state.
     */
    public final List medias;

    public final boolean allMediasFetched;

    /**
     * Bits of i choose defaults: 4 replaces the list with EmptyList and 8 forces allMediasFetched
     * to false. For example, i = 12 applies both. selectedMediaId is always EmptyLensId.INSTANCE.
     */
    public ShownState(ValidLensId lensId, ArrayList arrayList, boolean z, int i) {
        this(lensId, EmptyLensId.INSTANCE, (i & 4) != 0 ? java.util.Collections.emptyList() : arrayList, (i & 8) != 0 ? false : z);
    }

    public ShownState(ValidLensId lensId2, LensIdHolder literal, List list, boolean z) {
        // The three object fields are null-checked; allMediasFetched is a primitive and needs no
        // check.
        Preconditions2.checkNotNull(lensId2, "lensId");
        Preconditions2.checkNotNull(literal, "selectedMediaId");
        Preconditions2.checkNotNull(list, "medias");
        this.lensId = lensId2;
        this.selectedMediaId = literal;
        this.medias = list;
        this.allMediasFetched = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShownState)) {
            return false;
        }
        ShownState other = (ShownState) obj;
        // medias is compared with the list's own equals, element by element in order.
        return Preconditions2.areEqual(this.lensId, other.lensId) && Preconditions2.areEqual(this.selectedMediaId, other.selectedMediaId) && Preconditions2.areEqual(this.medias, other.medias) && this.allMediasFetched == other.allMediasFetched;
    }

    @Override
    public final int hashCode() {
        // The result is ((h*31 + s)*31 + m)*31 + f, where h is the hash of lensId.value. For
        // example, h=1, s=2, m=3 and a true flag give (3 + 33*31)*31 + 1 = 31807.
        return (this.allMediasFetched ? 1 : 0) + (this.medias.hashCode() + (this.selectedMediaId.hashCode() + (this.lensId.value.hashCode() * 31)) * 31) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder append = new StringBuilder("Shown(lensId=").append(this.lensId).append(", selectedMediaId=").append(this.selectedMediaId).append(", medias=").append(this.medias).append(", allMediasFetched=");
        // Produces text such as Shown(lensId=..., selectedMediaId=..., medias=[...],
        // allMediasFetched=true).
        return StringBuilders.appendAndBuild(append, this.allMediasFetched, ')');
    }
}
