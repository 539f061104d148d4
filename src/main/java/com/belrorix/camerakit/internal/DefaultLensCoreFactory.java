/*
 * Supplies filter applicators for a DefaultLensCore and holds the static routine that applies a
 * lens request through the native core manager. Each get() also logs the operation it creates.
 * applyFilter publishes a filter-initiated event only when the request names a different lens from
 * the applied one, and records the lens id as the sole applied id under the applicator's lock. It
 * then builds a native complex-effect descriptor from the request and applies it in the request's
 * apply mode. Last, it stores the filter resource under the lens id.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.LSCoreManagerWrapper;
import com.dalmenix.sdk.domain.ApiLevel;
import com.dalmenix.sdk.domain.ComplexEffectDescriptor;
import com.dalmenix.sdk.domain.ComplexEffectFormat;
import com.dalmenix.sdk.domain.LensStudioDevFlags;
import com.dalmenix.sdk.domain.UserDataAccess;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Supplier that wraps a new apply operation in a DefaultFilterApplicator on every get() call.
 */
public final class DefaultLensCoreFactory extends LambdaBase implements Supplier {
    public final DefaultLensCore applicator;

    public DefaultLensCoreFactory(final DefaultLensCore applicator) {
        super(0);
        this.applicator = applicator;
    }

    @Override
    public final Object get() {
        final DefaultLensCore applicator = this.applicator;
        final LensCoreContext lensCore = applicator.lensCore;
        final FilterApplyOperation core = new FilterApplyOperation(lensCore,
                applicator);
        SharedState.lock.log("DefaultLensCore", "Created: " + core);
        return new DefaultFilterApplicator(
                core, lensCore, applicator);
    }

    public static void applyFilter(
            final ModelState request,
            final DefaultLensCore applicator,
            final LensResource filter,
            final LSCoreManagerWrapper core,
            final String lensCoreDir
    ) {
        // This string id is used three times: as the descriptor id, as the only member of the
        // applied-id set, and as the filter store key.
        final String lensId = request.id.value;

        final FilterState currentFilter = (FilterState) applicator.filterState.getValue();

        // An event is published unless the current state is an AppliedFilterState for the same
        // key. For example, re-applying lens A while A is applied emits nothing, while switching
        // from A to B emits one event.
        if (!(currentFilter instanceof AppliedFilterState)
            || !Preconditions2.areEqual(((AppliedFilterState) currentFilter).lensKey, request.id)) {
            SharedState.lock.log("DefaultFilterApplicator", "Filter initiated " + request.id);
            // The event carries a millisecond start time from SystemClock2 and a nanosecond
            // timestamp from Clock2.
            final long startAtMillis = SystemClock2.INSTANCE.now(TimeUnit.MILLISECONDS);
            final long timestampNanos = Clock2.INSTANCE.now(TimeUnit.NANOSECONDS);
            final FilterInitiatedEvent filterApplicationEvent =
                    new FilterInitiatedEvent(Collections.singletonList(request), timestampNanos, startAtMillis);
            applicator.filterState.publish(filterApplicationEvent);
        }
        // The applied set is replaced rather than added to, so only this lens is recorded. The
        // write holds the applicator's lock, so readers using the same lock see either the old set
        // or the new one.
        final Set appliedIds = Collections.singleton(lensId);
        final ReentrantLock lock = applicator.lock;
        lock.lock();
        try {
            applicator.appliedLensIds = appliedIds;
        } finally {
            lock.unlock();
        }

        SharedState.lock.log("DefaultFilterApplicator", "Disabling initialization visualization");

        // Create builder
        final ComplexEffectDescriptor.Builder builder = ComplexEffectDescriptor.newBuilder(
                lensId,
                lensCoreDir,
                filter.isArchive
                        ? ComplexEffectFormat.ARCHIVE
                        : ComplexEffectFormat.DIRECTORY
        );

        // The optional fields are set only when present, so a null launch metadata or storage size
        // leaves the builder's default. The storage size is narrowed to int through intValue().
        final byte[] launchMetadata = request.launchMetadata;
        if (launchMetadata != null) {
            builder.setLaunchMetadata(launchMetadata);
        }

        final Number persistentStorageSize = request.persistentStorageSize;
        if (persistentStorageSize != null) {
            builder.setPersistentStorageSize(persistentStorageSize.intValue());
        }

        final ApiLevel apiLevel;
        // The request's API level maps one to one onto the native enum. Any other value throws
        // UnhandledBranchException after the applied ids were updated but before the native core
        // is called.
        switch (request.apiLevel) {
            case PUBLIC:
                apiLevel = ApiLevel.PUBLIC;
                break;
            case PRIVATE:
                apiLevel = ApiLevel.PRIVATE;
                break;
            case DEV:
                apiLevel = ApiLevel.DEV;
                break;
            default:
                throw new UnhandledBranchException();
        }

        SharedState.lock.log("DefaultFilterApplicator", "applyFilter, apiLevel=" + apiLevel);

        builder.setLensApiLevel(apiLevel);

        // User Data Access
        final UserDataAccess userDataAccess;
        // Same one-to-one mapping for user data access, with the same throw on an unmapped value.
        switch (request.userDataAccess) {
            case UNRESTRICTED:
                userDataAccess = UserDataAccess.UNRESTRICTED;
                break;
            case RESTRICTED:
                userDataAccess = UserDataAccess.RESTRICTED;
                break;
            default:
                throw new UnhandledBranchException();
        }

        SharedState.lock.log("DefaultFilterApplicator", "applyFilter, publicApiUserDataAccess=" + userDataAccess);

        builder.setPublicApiUserDataAccess(userDataAccess);

        // A null limit leaves the seed unset; otherwise its int value becomes the descriptor seed.
        final Number seedOrNull = applicator.limit;
        if (seedOrNull != null) {
            builder.setSeed(seedOrNull.intValue());
        }

        // Dev mode ORs together the preview, clear-caches and CPU-trace-profiling flags; otherwise
        // the flags are 0.
        builder.setLensStudioDevFlags(
                request.devMode
                        ?
                        LensStudioDevFlags.PREVIEW.type | LensStudioDevFlags.CLEAR_CACHES.type
                        | LensStudioDevFlags.CPU_TRACE_PROFILING.type
                        : 0L
        );

        final ComplexEffectDescriptor descriptor = builder.build();

        SharedState.lock.log(
                "DefaultFilterApplicator",
                "Applying filter with native descriptor [" + descriptor + "] for request [" + request + "]"
        );

        final ApplyMode applyMode = request.applyMode;
        // WAIT_UNTIL_LOADED and ASYNC each use their own call; any other mode, null included,
        // falls through to the plain applyComplexEffect.
        if (applyMode == ApplyMode.WAIT_UNTIL_LOADED) {
            core.applyComplexEffectWhenLoaded(descriptor);
        } else if (applyMode == ApplyMode.ASYNC) {
            core.applyComplexEffectAsync(descriptor);
        } else {
            core.applyComplexEffect(descriptor);
        }

        final FilterStore filterStore = applicator.filterStore;
        Preconditions2.checkNotNullParameter(lensId, "key");
        // The filter is stored as a one-element set only after the native call returns, so a throw
        // from the core skips this put.
        filterStore.put(lensId, Collections.singleton(filter));
    }
}
