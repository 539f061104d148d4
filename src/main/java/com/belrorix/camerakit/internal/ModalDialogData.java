package com.belrorix.camerakit.internal;

public final class ModalDialogData extends InterfaceControl {

    public final String headerId;
    public final String descriptionId;

    public ModalDialogData(String headerId, String descriptionId) {
        super();
        this.headerId = headerId;
        this.descriptionId = descriptionId;
    }

    /**
     * Two instances are equal only when both ids match.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ModalDialogData) {
                ModalDialogData other = (ModalDialogData) obj;
                return Preconditions2.areEqual(headerId, other.headerId) && Preconditions2.areEqual(descriptionId,
                    other.descriptionId);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Both ids must be non-null here. For ids h and d, the result is h.hashCode() * 31 +
     * d.hashCode().
     */
    @Override
    public final int hashCode() {
        int result = headerId.hashCode();
        result = result * 31 + descriptionId.hashCode();
        return result;
    }

    /**
     * Produces the form ModalDialog(headerId='a', descriptionId='b').
     */
    @Override
    public final String toString() {
        return StringBuilders.appendAndBuild(new StringBuilder("ModalDialog(headerId='").append(headerId).append("', descriptionId='"),
            descriptionId, "')");
    }
}
