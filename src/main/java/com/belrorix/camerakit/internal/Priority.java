package com.belrorix.camerakit.internal;

/**
 * Plain value class representing the importance of a request.
 *
 * A higher priority compares greater than a lower priority:
 * - if both have the same [importance] then value of [userVisible] is taken into account:
 * [userVisible] = true -> higher priority
 * [userVisible] = false -> lower priority
 * - if they have different [importance] then [importance] alone gives the order
 */
public abstract class Priority implements Comparable<Priority> {

    public final long importance;
    public final boolean userVisible;

    /**
     * @param importance indicates the importance of the request.
     * higher value means higher priority
     * @param userVisible if both priorities have same [importance], true gives the higher priority
     */
    public Priority(long importance, boolean userVisible) {
        this.importance = importance;
        this.userVisible = userVisible;
    }

    /**
     *
     * @param other priority to compare with
     *
     * @return negative number if lhs has lower priority then rhs,
     * 0 if same priority,
     * positive number if lhs has higher priority
     */
    public final int compareImportance(Priority other) {
        Preconditions2.checkNotNullParameter(other, "other");
        // Visibility is consulted only when the importance values are equal.
        if (this.getImportance() == other.getImportance()) {
            if (this.isUserVisible() && !other.isUserVisible()) {
                return 1;
            } else if (!this.isUserVisible() && other.isUserVisible()) {
                return -1;
            } else {
                return 0;
            }
        } else if (this.getImportance() < other.getImportance()) {
            return -1;
        } else {
            // Importance differs here and is not lower, so this branch yields 1.
            return this.getImportance() > other.getImportance() ? 1 : 0;
        }
    }

    public long getImportance() {
        return importance;
    }

    public boolean isUserVisible() {
        return userVisible;
    }

    @Override
    public final int compareTo(Priority other) {
        return compareImportance(other);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof Priority))
            return false;
        // A NoDownload is never equal to a priority that is not a NoDownload, even when importance
        // and visibility match.
        if (this instanceof NoDownload ^ other instanceof NoDownload)
            return false;
        Priority otherPriority = (Priority)other;
        if (getImportance() != otherPriority.getImportance())
            return false;
        return isUserVisible() == otherPriority.isUserVisible();
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal priorities get equal hashes.
        // For example, importance 2 with userVisible true gives 2 * 31 + 1231 = 1293.
        int result = Long.hashCode(getImportance());
        result = result * 31;
        result = result + Boolean.hashCode(isUserVisible());
        return result;
    }

    @Override
    public String toString() {
        return "Priority(importance=" + getImportance() + ", userVisible=" + isUserVisible()
                + ')';
    }
}
