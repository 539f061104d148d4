/*
 * A lens selection holding the id the user chose, with value equality over that id and the fixed
 * LensIds.INSTANCE.
 */
package com.belrorix.camerakit.internal;

public final class SelectedByUser extends LensSelection {
	public final ValidLensId selectedId;
	public final LensIds lensIds;

	public SelectedByUser(ValidLensId selectedId) {
		super();
		this.selectedId = selectedId;
		this.lensIds = LensIds.INSTANCE;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof SelectedByUser)) {
			return false;
		} else {
			SelectedByUser element = (SelectedByUser) other;
			ValidLensId selectedId = element.selectedId;
			if (!Preconditions2.areEqual(this.selectedId, selectedId)) {
				return false;
			} else if (!Preconditions2.areEqual(lensIds, element.lensIds)) {
				return false;
			} else {
				return true;
			}
		}
	}

	@Override
	public final int hashCode() {
		// Hashes only the value of selectedId, times 31, plus a constant 1 for lensIds, which is
		// always the same instance. A null id gives 1.
		return ((selectedId == null ? 0 : selectedId.value.hashCode()) * 31)
				+ 1;
	}

	@Override
	public final String toString() {
		return "SelectedByUser(selectedId=" + this.selectedId + ", lensIds=" + this.lensIds + ")";
	}
}
