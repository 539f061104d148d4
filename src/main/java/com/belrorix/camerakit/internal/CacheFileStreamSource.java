/*
 * Builds a stream for a request that joins a cache write with a cache read over the same file. It
 * lists the cache directory through CacheFileFilter and picks a cached file. That file and the
 * directory go both to a CacheWriter, run on the write scheduler, and to a CachedConfigsCallable,
 * run on the read scheduler. CombinedSources then joins the two sources, using a
 * PairCombinerMapper over the identity function and the shared buffer size.
 */
package com.belrorix.camerakit.internal;

import java.io.File;

public final class CacheFileStreamSource implements MapperAdapter {
    public final CacheDirectoryProvider directory;
    public final LensesDependencies schedulers;
    public final LibraryInfo sink;

    public CacheFileStreamSource(CacheDirectoryProvider directory, LensesDependencies schedulers, LibraryInfo sink) {
        this.directory = directory;
        this.schedulers = schedulers;
        this.sink = sink;
    }

    @Override
    public final Object openCachedStream(Object stub) {
        DefaultRequest request = (DefaultRequest) stub;
        Preconditions2.checkNotNullParameter(request, "stub");
        CacheDirectoryProvider directory = this.directory;
        File[] files = ((File) directory.lazyDirectory.getValue()).listFiles(new CacheFileFilter());
        // Use the first existing, non-empty cache file, if there is one.
        File cachedFile = null;
        // listFiles returns null when the directory cannot be listed. In that case cachedFile
        // stays null, and both the writer and the reader receive null.
        if (files != null) {
            for (File candidate : files) {
                // A file that exists but is zero bytes long is skipped. If no file qualifies, the
                // writer and reader both get null.
                if (candidate.exists() && candidate.length() > 0L) {
                    cachedFile = candidate;
                    break;
                }
            }
        }
        AbstractEmitterTask writer = AbstractEmitterTask.create(
                new CacheWriter(directory, cachedFile, request, this.sink),
                BackpressureMode.LATEST
        );
        LensesDependencies schedulers = this.schedulers;
        SubscribeOnOperator writtenSource = writer.subscribeOn(schedulers.writeScheduler);
        CachedConfigsCallable reader = new CachedConfigsCallable(cachedFile, directory);
        SubscribeOnOperator readSource = new CallableSource(reader).subscribeOn(schedulers.readScheduler);
        PairCombinerMapper combiner = new PairCombinerMapper(Identity.INSTANCE);
        int bufferSize = AbstractEmitterTask.bufferSize;
        PublisherSource[] sources = {writtenSource, readSource};
        // A non-positive shared buffer size is rejected before the combined source is built.
        ParameterValidator.verifyPositive(bufferSize, "bufferSize");
        return new CombinedSources(sources, combiner, bufferSize);
    }
}
