/*
 * Spreads create calls over a fixed, non-empty list of EventSourceFactory delegates in turn, using
 * an AtomicInteger counter supplied by the caller. Equality and the hash both ignore the order of
 * the list.
 */
package com.belrorix.camerakit.internal;

import com.google.common.base.MoreObjects;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

public final class RoundRobinPicker extends EventSourceFactory {
	public final ArrayList pickers;
	public final AtomicInteger index;
	public final int pickerHash;

	@Override
	public final EventSource create(CreateArgs args) {
		// The mask clears the sign bit, so the index stays non-negative after the counter wraps.
		// With three pickers, counts 0 to 3 pick 0, 1, 2, 0, and a count of Integer.MIN_VALUE maps
		// to 0.
		int currentIndex = index.getAndIncrement() & Integer.MAX_VALUE;
		return ((EventSourceFactory) pickers.get(currentIndex % pickers.size())).create(args);
	}

	@Override
	public final boolean equals(Object obj) {
		boolean pickersAreEqual = true;

		if (!(obj instanceof RoundRobinPicker)) {
			return false;
		}

		RoundRobinPicker other = (RoundRobinPicker) obj;

		if (other == this) {
			return true;
		}

		// Requires the very same counter object, the same hash sum and the same size, then checks
		// containment as sets, so order and duplicate counts are ignored.
		if (pickerHash == other.pickerHash && index == other.index && pickers.size() == other.pickers.size()) {
			if (!(new HashSet(pickers)).containsAll(other.pickers)) {
				pickersAreEqual = false;
			}
		} else {
			pickersAreEqual = false;
		}

		return pickersAreEqual;
	}

	@Override
	public final int hashCode() {
		return pickerHash;
	}

	@Override
	public final String toString() {
		MoreObjects.ToStringHelper holder = MoreObjects.toStringHelper(RoundRobinPicker.class.getSimpleName());
		holder.add("subchannelPickers", this.pickers);
		return holder.toString();
	}

	public RoundRobinPicker(ArrayList pickers, AtomicInteger index) {
		if (pickers.isEmpty()) {
			throw new IllegalArgumentException("empty list");
		}

		this.pickers = pickers;
		Checks.checkNotNull(index, "index");
		this.index = index;
		// The hash is the sum of the delegates' hashes, which does not depend on their order.
		int hash = 0;

		EventSourceFactory picker;
		for (Iterator iterator = pickers.iterator(); iterator.hasNext(); hash += picker.hashCode()) {
			picker = (EventSourceFactory) iterator.next();
		}

		this.pickerHash = hash;
	}

}
