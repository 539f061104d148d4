/*
 * Deferred action that, when run, publishes the read bytes as a PersistenceResult keyed by the
 * request to the owner's persistence results consumer. The request must be a
 * KeyedPersistenceRequest, or the cast fails.
 */
package com.belrorix.camerakit.internal;

public final class ReadBytesTask implements IoAction {
    public final LensCore owner;
    public final PersistenceRequest request;
    public final byte[] readBytes;

    public ReadBytesTask(LensCore owner, PersistenceRequest request, byte[] readBytes) {
        this.owner = owner;
        this.request = request;
        this.readBytes = readBytes;
    }

    @Override
    public final void run() {
        LensCore this_ = owner;
        PersistenceRequest persistenceRequest = request;
        byte[] readBytes = this.readBytes;
        Preconditions2.checkNotNullParameter(this_, "");
        Preconditions2.checkNotNullParameter(persistenceRequest, "$request");
        Preconditions2.checkNotNullParameter(readBytes, "$readBytes");
        this_.persistence().results().accept(new PersistenceResult(((KeyedPersistenceRequest) persistenceRequest).key, readBytes));
    }
}
