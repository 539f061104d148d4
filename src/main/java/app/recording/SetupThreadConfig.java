/*
 * Value type holding a thread priority and count, with equality and hashing over both fields and a
 * readable toString.
 */
package app.recording;

public final class SetupThreadConfig extends ThreadConfig {
    public final int count;
    public final int priority;

    public SetupThreadConfig() {
        // Both fields default to Integer.MIN_VALUE.
        this(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    public SetupThreadConfig(int priority, int count) {
        // The base class receives 0 whatever priority and count are given.
        super(0);
        this.priority = priority;
        this.count = count;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SetupThreadConfig)) {
            return false;
        }
        SetupThreadConfig threadConfig = (SetupThreadConfig) other;
        if (this.priority != threadConfig.priority) {
            return false;
        }
        return this.count == threadConfig.count;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns its argument, so priority 2 and count 3 hash to 3 + 2 × 31 =
        // 65.
        return Integer.hashCode(this.count) + Integer.hashCode(this.priority) * 31;
    }

    @Override
    public final String toString() {
        return androidx.activity.b_2.a(new StringBuilder("SetupThreadConfig(priority=").append(this.priority).append(", count="),
                this.count, ')');
    }
}
