/*
 * Value event for an idle session state. It carries a lens flag and a non-null tag, and builds its
 * equality, hash and text form from both.
 */
package com.belrorix.camerakit.internal;

public final class IdleState extends AbstractSessionEvent {
    public final boolean isOriginalLens;
    public final String tag;

    public IdleState(int flags, boolean isOriginalLens) {
        // Bit 1 of flags forces isOriginalLens to true, and the tag is always "Anonymous". For
        // example, flags 1 with false gives (true, "Anonymous"), while flags 0 with false keeps
        // false.
        this("Anonymous", (flags & 1) != 0 ? true : isOriginalLens);
    }

    public IdleState(String tag, boolean isOriginalLens) {
        super();
        Preconditions2.checkParameter(tag, "tag");
        this.isOriginalLens = isOriginalLens;
        this.tag = tag;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IdleState)) {
            return false;
        }
        IdleState idleState = (IdleState) obj;
        if (this.isOriginalLens != idleState.isOriginalLens) {
            return false;
        }
        return Preconditions2.areEqual(this.tag, idleState.tag);
    }

    @Override
    public final int hashCode() {
        int flag = this.isOriginalLens ? 1 : 0;
        // Example: true with tag "a" gives 1*31 + 97 = 128.
        return (flag * 31) + this.tag.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Idle(isOriginalLens=");
        builder.append(this.isOriginalLens);
        builder.append(", tag=");
        return TextUtils2.appendSeparated(builder, this.tag, ')');
    }
}
