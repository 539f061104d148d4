/*
 * Holds a lookup table from Response.Status ordinals to case numbers 1 through 9, built once at
 * class load. A switch over the status can then branch on a fixed number whatever order the enum
 * constants have.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.lenses.LensesComponent;

public abstract class ResponseStatusSwitchMap {

    /**
     * Indexed by ordinal; a slot for any constant not listed below stays 0, which matches no case.
     */
    public static final int[] $SwitchMap$com$snap$camerakit$lenses$LensesComponent$RemoteApiService$Response$Status;

    // Maps each response status ordinal to its switch case index.
    static {
        // Sized from values() when the class loads, so every listed ordinal fits; e.g. if SUCCESS
        // has ordinal 0, caseIndices[0] becomes 1.
        int[] caseIndices = new int[LensesComponent.RemoteApiService.Response.Status.values().length];
        try {
            // Each assignment sits in its own try, so a constant absent from the loaded enum
            // raises NoSuchFieldError for that entry only and the rest are still set.
            caseIndices[LensesComponent.RemoteApiService.Response.Status.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            caseIndices[LensesComponent.RemoteApiService.Response.Status.REDIRECTED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            caseIndices[LensesComponent.RemoteApiService.Response.Status.BAD_REQUEST.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            caseIndices[LensesComponent.RemoteApiService.Response.Status.ACCESS_DENIED.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            caseIndices[LensesComponent.RemoteApiService.Response.Status.NOT_FOUND.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            caseIndices[LensesComponent.RemoteApiService.Response.Status.TIMEOUT.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            caseIndices[LensesComponent.RemoteApiService.Response.Status.REQUEST_TOO_LARGE.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            caseIndices[LensesComponent.RemoteApiService.Response.Status.INTERNAL_SERVICE_ERROR.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            caseIndices[LensesComponent.RemoteApiService.Response.Status.CANCELLED.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$snap$camerakit$lenses$LensesComponent$RemoteApiService$Response$Status = caseIndices;
    }
}
