/*
 * Binds a TextureView as an output of a lens session's processors for an emitter. It resolves the
 * session's processors and wraps them with the view in a TextureViewOutput that has no telemetry
 * clients. It then guards that output with a close guard, sets the resulting sink as the emitter's
 * resource, and only then emits the view.
 */
package com.belrorix.camerakit.internal;

import android.view.TextureView;

import java.io.IOException;
import java.util.Collections;
import java.util.Set;

public final class TextureViewBinder implements EmitterSource {
    public final LensSession lensSession;
    public final TextureView textureView;

    public TextureViewBinder(LensSession lensSession, TextureView textureView) {
        this.lensSession = lensSession;
        this.textureView = textureView;
    }

    @Override
    public final void bindTextureView(SubscriberEmitter emitter) throws IOException {
        LensSession session = lensSession;
        Preconditions2.checkNotNullParameter(session, "$this_apply");
        TextureView surface = textureView;
        Preconditions2.checkNotNullParameter(surface, "");
        com.belrorix.camerakit.CameraKitComponent.CombinedProcessors dependencies =
                (com.belrorix.camerakit.CameraKitComponent.CombinedProcessors) session.lazyProcessors.getValue();
        // An empty set gives the output no telemetry clients.
        Set telemetryClients = Collections.emptySet();
        Preconditions2.checkNotNullExpressionValue(telemetryClients, "emptySet()");
        Preconditions2.checkNotNullParameter(dependencies, "<this>");
        TextureViewOutput delegate = new TextureViewOutput(dependencies, surface, telemetryClients);
        SinkPolicy policy = StreamExtensionsKt.DEFAULT_POLICY;
        ResourceCloseGuard guard = new ResourceCloseGuard("", "close", false);
        // The sink is attached to the emitter before onNext, so it is already in place when the
        // view reaches subscribers.
        DisposableUtil.setResource(emitter, StreamExtensionsKt.toSink(new GuardedOutput(delegate, guard)));
        emitter.onNext(surface);
    }
}
