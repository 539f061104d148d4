/*
 * Translates failures into the public failure types before passing them to downstream. Both
 * onResult and accept lead into mapFailure, which forwards exactly one throwable per call.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.ImageProcessor;
import com.belrorix.camerakit.lenses.LensesComponent;

import common.Consumer;

public final class FailureMappingConsumer implements ResultListener, Consumer {
    public final Consumer downstream;

    public FailureMappingConsumer(Consumer downstream) {
        this.downstream = downstream;
    }

    @Override // com.belrorix.camerakit.internal.ResultListener
    public final void onResult(Result2 result) {
        mapFailure(result);
    }

    @Override // functions.Consumer
    public final void accept(Object obj) {
        mapFailure((Throwable) obj);
    }

    public final void mapFailure(Throwable th) {
        Preconditions2.checkParameterNotNull(th, "throwable");
        // The order of the checks sets the type. EGL errors become Graphics failures. Lens results
        // become Lens failures when a message exists and Internal otherwise. Linkage errors become
        // LibraryLoading, and anything else passes through unchanged.
        if (th instanceof EglException) {
            th = new ImageProcessor.Failure.Graphics(th.getMessage(), th);
        } else if (th instanceof Result2) {
            LensErrorInfo result = ((Result2) th).errorInfo;
            String lensMessage = result.message;
            // The error info's own message wins, and fallbackMessage is used only when that is
            // null. With both null, the failure becomes Internal, keeping the original as its
            // cause.
            if (lensMessage == null) {
                lensMessage = result.fallbackMessage;
            }
            if (lensMessage != null) {
                th = new LensesComponent.Processor.Failure.Lens(lensMessage, th);
            } else {
                th = new LensesComponent.Processor.Failure.Internal(th);
            }
        } else if ((th instanceof LinkageError) || (th instanceof UnsatisfiedLinkError)) {
            th = new LensesComponent.Processor.Failure.LibraryLoading(th);
        }
        this.downstream.accept(th);
    }
}
