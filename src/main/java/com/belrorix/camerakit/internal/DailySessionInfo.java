/*
 * Value object for one daily session: its count for the day, whether it is the first within the
 * month, the calendar day, month and year, and a timestamp that getTimestamp returns. equals,
 * hashCode and toString all cover the same six fields, so two instances are equal only when every
 * field matches.
 */
package com.belrorix.camerakit.internal;

public final class DailySessionInfo extends LensDownloadEvent {
    public final long dailySessionCount;
    public final boolean isFirstWithinMonth;
    public final int day;
    public final int month;
    public final int year;
    public final long timestamp;

    public DailySessionInfo(long dailySessionCount, boolean isFirstWithinMonth, int day, int month, int year, long timestamp) {
        this.dailySessionCount = dailySessionCount;
        this.isFirstWithinMonth = isFirstWithinMonth;
        this.day = day;
        this.month = month;
        this.year = year;
        this.timestamp = timestamp;
    }

    @Override
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof DailySessionInfo))
            return false;
        DailySessionInfo otherInfo = (DailySessionInfo)other;
        if (dailySessionCount != otherInfo.dailySessionCount)
            return false;
        if (isFirstWithinMonth != otherInfo.isFirstWithinMonth)
            return false;
        if (day != otherInfo.day)
            return false;
        if (month != otherInfo.month)
            return false;
        if (year != otherInfo.year)
            return false;
        return timestamp == otherInfo.timestamp;
    }

    @Override
    public final int hashCode() {
        // Count and flag are folded with a 31 multiplier before the date fields; e.g. count 5 and
        // flag true give (5*31+1)*31 = 4836 before combining day, month and year.
        int result = Long.hashCode(dailySessionCount);
        result = result * 31;
        result = result + (isFirstWithinMonth ? 1 : 0);
        result = result * 31;
        // The day, month and year are mixed in through HashCodes.combine in that order.
        // Changing the order changes the hash.
        result = HashCodes.combine(day, result);
        result = HashCodes.combine(month, result);
        result = HashCodes.combine(year, result);
        // The timestamp is added last without another multiply, so it enters the hash as a plain
        // sum.
        result = result + Long.hashCode(timestamp);
        return result;
    }

    @Override
    public final String toString() {
        // Produces Session(dailySessionCount=…, …, timestamp=…) with fields in declaration order
        // and a closing parenthesis.
        return StringBuilders.appendAndBuild(new StringBuilder("Session(dailySessionCount=").append(dailySessionCount)
                .append(", isFirstWithinMonth=").append(isFirstWithinMonth).append(", day=").append(day)
                .append(", month=").append(month).append(", year=").append(year).append(", timestamp="),
                timestamp, ')');
    }
}
