/*
 * Immutable pair of a connectivity state and a status, both required to be non-null, compared by
 * value.
 */
package com.belrorix.camerakit.internal;

/**
 * A holder of a {@link ConnectivityState} and its {@link PipelineStatus}.
 */
public final class ConnectivityStateInfo {

	public final ConnectivityState state;
	public final PipelineStatus status;

	public ConnectivityStateInfo(ConnectivityState state, PipelineStatus status) {
		Checks.checkNotNull(state, "state is null");
		this.state = state;
		Checks.checkNotNull(status, "status is null");
		this.status = status;
	}

	/**
	 * Pairs any state except TRANSIENT_FAILURE with PipelineStatus.OK; TRANSIENT_FAILURE throws
	 * IllegalArgumentException.
	 */
	public static ConnectivityStateInfo forNonError(ConnectivityState state) {
		if (state != ConnectivityState.TRANSIENT_FAILURE) {
			return new ConnectivityStateInfo(state, PipelineStatus.OK);
		}
		throw new IllegalArgumentException("state is TRANSIENT_ERROR. Use forError() instead");
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ConnectivityStateInfo)) {
			return false;
		}
		ConnectivityStateInfo that = (ConnectivityStateInfo) other;
		return state.equals(that.state) && status.equals(that.status);
	}

	@Override
	public int hashCode() {
		// XOR of both hashes, so instances that are equal under equals share a hash.
		return state.hashCode() ^ status.hashCode();
	}

	@Override
	public String toString() {
		// An OK status prints only the state; any other status prints as state(status).
		return status.isOk() ? state.toString() : (state + "(" + status + ")");
	}
}
