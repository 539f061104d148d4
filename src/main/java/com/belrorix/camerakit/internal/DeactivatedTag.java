/*
 * Value type for a deactivated state that carries one tag string; equality, hashing and the text
 * form all come from the tag alone.
 */
package com.belrorix.camerakit.internal;

public final class DeactivatedTag extends ActivationState {
    public final String tag;

    public DeactivatedTag(String tag) {
        this.tag = tag;
    }

    @Override
    public final String toString() {
        return TextUtils2.appendSeparated(new StringBuilder("Deactivated(tag="), tag, ')');
    }

    @Override
    public final int hashCode() {
        return this.tag.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        // The same instance is equal at once; otherwise only another DeactivatedTag whose tag
        // compares equal through objectsEqual matches, and any other type or null gives false.
        if (this != other) {
            if (other instanceof DeactivatedTag) {
                DeactivatedTag that = (DeactivatedTag)other;
                if (Preconditions2.objectsEqual(this.tag, that.tag)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
