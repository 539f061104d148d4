/*
 * Lens action with no fields, shared through one static instance.
 */
package com.belrorix.camerakit.internal;

public final class EmptyRecord extends LensAction {
    public static final EmptyRecord INSTANCE = new EmptyRecord();
}
