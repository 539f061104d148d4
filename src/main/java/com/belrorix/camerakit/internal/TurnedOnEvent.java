/*
 * Holds a FilterInfo with an elapsed-realtime nanosecond stamp and a wall-clock millisecond stamp,
 * as a FilterEvent keyed by the filter's id. equals and hashCode both use all three fields, so two
 * events that differ only in time are not equal.
 */
package com.belrorix.camerakit.internal;

public final class TurnedOnEvent
		extends FilterEvent {
	public final FilterInfo filterInfo;
	public final long elapsedRealtimeNanos;
	public final long currentTimeMillis;

	public TurnedOnEvent(FilterInfo filterInfo, long elapsedRealtimeNanos, long currentTimeMillis) {
		// filterInfo must be non-null, because its filterId is read for the superclass before any
		// field is set.
		super(filterInfo.filterId);
		this.filterInfo = filterInfo;
		this.elapsedRealtimeNanos = elapsedRealtimeNanos;
		this.currentTimeMillis = currentTimeMillis;
	}

	@Override
	public final long getElapsedRealtimeNanos() {
		return this.elapsedRealtimeNanos;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof TurnedOnEvent)) {
			return false;
		}
		TurnedOnEvent otherFilterEnabledEvent = (TurnedOnEvent) obj;
		return (Preconditions2.areEqual(this.filterInfo, otherFilterEnabledEvent.filterInfo)) &&
				this.elapsedRealtimeNanos == otherFilterEnabledEvent.elapsedRealtimeNanos &&
				this.currentTimeMillis == otherFilterEnabledEvent.currentTimeMillis;
	}

	@Override
	public final int hashCode() {
		return HashUtils2.combine(
				this.filterInfo.hashCode() * 31,
				31,
				this.elapsedRealtimeNanos) +
				Long.hashCode(this.currentTimeMillis);
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder("TurnedOn(");
		sb.append("filterInfo=");
		sb.append(this.filterInfo);
		sb.append(", ");
		sb.append("elapsedRealTimeNanos=");
		sb.append(this.elapsedRealtimeNanos);
		sb.append(", ");
		sb.append("currentTimeMillis=");
		sb.append(this.currentTimeMillis);
		// Example result: TurnedOn(filterInfo=<filterInfo's toString>, elapsedRealTimeNanos=5,
		// currentTimeMillis=7).
		sb.append(')');
		return sb.toString();
	}
}
