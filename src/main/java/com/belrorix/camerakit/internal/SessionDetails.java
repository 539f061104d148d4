/*
 * Immutable value holding a count, whether this is the first within its month, a day, month and
 * year, and a millisecond timestamp. Equality and hashing cover all six fields.
 */
package com.belrorix.camerakit.internal;

public final class SessionDetails {
	public final long count;
	public final boolean firstWithinMonth;
	public final int day;
	public final int month;
	public final int year;
	public final long timestampMillis;

	public SessionDetails(long count, boolean firstWithinMonth, int day, int month, int year, long timestampMillis) {
		this.count = count;
		this.firstWithinMonth = firstWithinMonth;
		this.day = day;
		this.month = month;
		this.year = year;
		this.timestampMillis = timestampMillis;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof SessionDetails)) {
			return false;
		} else {
			SessionDetails element = (SessionDetails) other;
			long count = element.count;
			// Fields are compared in declaration order, and the first difference returns false.
			if (this.count != count) {
				return false;
			} else if (this.firstWithinMonth != element.firstWithinMonth) {
				return false;
			} else if (this.day != element.day) {
				return false;
			} else if (this.month != element.month) {
				return false;
			} else if (this.year != element.year) {
				return false;
			} else if (this.timestampMillis != element.timestampMillis) {
				return false;
			} else {
				return true;
			}
		}
	}

	@Override
	public final int hashCode() {
		// The count hash is multiplied by 31, then 1 or 0 is added for firstWithinMonth and the
		// total is multiplied by 31 again. HashCodes.combine then folds in day, month and year,
		// and the timestamp hash is added last with no multiplier.
		int value = Long.hashCode(this.count) * 31;
		int value2 = this.firstWithinMonth ? 1 : 0;
		int result = (value + value2) * 31;
		result = HashCodes.combine(this.day, result);
		result = HashCodes.combine(this.month, result);
		result = HashCodes.combine(this.year, result);
		return Long.hashCode(this.timestampMillis) + result;
	}

	@Override
	public final String toString() {
		// The timestamp and the closing ')' are passed to TextFormatUtils.appendLongWithChar
		// instead of being chained on.
		return TextFormatUtils.appendLongWithChar(new StringBuilder("SessionDetails(count=").append(this.count).append(", firstWithinMonth=").append(this.firstWithinMonth).append(", day=").append(this.day).append(", month=").append(this.month).append(", year=").append(this.year).append(", timestampMillis="), this.timestampMillis, ')');
	}
}
