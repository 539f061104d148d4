/*
 * Value type pairing a lens id with an interface control and exposing both through TriggerBase
 * getters; equality requires both parts to match, and the hash and string forms are built from
 * them.
 */
package com.belrorix.camerakit.internal;

public final class Trigger extends TriggerBase {
    public final ValidLensId lensId;
    public final InterfaceControl interfaceControl;

    public Trigger(ValidLensId lensId, InterfaceControl interfaceControl) {
        this.lensId = lensId;
        this.interfaceControl = interfaceControl;
    }

    @Override
    public final InterfaceControl getInterfaceControl() {
        return this.interfaceControl;
    }

    @Override
    public final ValidLensId getLensId() {
        return this.lensId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Trigger)) {
            return false;
        }
        Trigger trigger = (Trigger) other;
        ValidLensId lensId2 = trigger.lensId;
        // The lens id is compared first; a mismatch returns false without comparing controls.
        if (!Preconditions2.areEqual(this.lensId, lensId2)) {
            return false;
        }
        if (!Preconditions2.areEqual(this.interfaceControl, trigger.interfaceControl)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The lens id contributes through the hash of its value field times 31, plus the control's
        // hash; for example, 4 and 7 give 131.
        return this.interfaceControl.hashCode() + (this.lensId.value.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Trigger(lensId=" + this.lensId + ", interfaceControl=" + this.interfaceControl + ")";
    }
}
