/*
 * A priority whose importance must lie in the closed range 0 to 1000, so 0 and 1000 are accepted
 * while -1 or 1001 throw IllegalArgumentException.
 */
package com.belrorix.camerakit.internal;

public final class BoundedPriority extends Priority {
    public final long importance;
    public final boolean userVisible;

    public BoundedPriority(long importance, boolean userVisible) {
        super(importance, userVisible);
        this.importance = importance;
        this.userVisible = userVisible;
        // The check runs after super() and the field writes, so the superclass constructor has
        // already received the value.
        if (importance < 0L || importance > 1000L) {
            throw new IllegalArgumentException("Unexpected importance of [" + importance + "], it should be in between 0 and 1000");
        }
    }

	@Override
	public final long getImportance() {
		return this.importance;
	}

	@Override
	public final boolean isUserVisible() {
		return this.userVisible;
	}
}
