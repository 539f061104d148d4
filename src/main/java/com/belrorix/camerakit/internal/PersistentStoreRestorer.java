/*
 * Given a core manager wrapper, logs the record id and payload of a persistence result, then
 * restores that payload into the wrapper's persistent store under the record id's value.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.LSCoreManagerWrapper;

public final class PersistentStoreRestorer extends LambdaBase implements Callback {

    public final PersistenceResult restoreRequest;

    public PersistentStoreRestorer(PersistenceResult restoreRequest) {
        super(1);
        this.restoreRequest = restoreRequest;
    }

    @Override
    public final Object invoke(Object o) {
        LSCoreManagerWrapper wrapper = (LSCoreManagerWrapper) o;
        Preconditions2.checkNotNull(wrapper, "$this$postAndAddToDispose");
        LensLibraryLog logger = LensLibraryLog.logger;
        StringBuilder sb = new StringBuilder();
        sb.append("restorePersistentStore, id: [");
        sb.append(restoreRequest.recordId);
        sb.append("], data: [");
        // Appending a byte array prints its array identity, not its contents, so the size is
        // logged separately below.
        sb.append(restoreRequest.payload);
        sb.append("] of size: [");
        // A null payload fails here with NullPointerException before anything is restored.
        sb.append(restoreRequest.payload.length);
        sb.append(']');
        logger.log("DefaultPersistenceProcessor", sb.toString());
        // The restore passes the raw value inside recordId, while the log line above used
        // recordId's own string form.
        wrapper.restorePersistentStore(restoreRequest.recordId.value, restoreRequest.payload);
        return UnitValue.INSTANCE;
    }
}
