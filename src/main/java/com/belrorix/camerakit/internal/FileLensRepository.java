/*
 * Supplies lens query results from one cached listing source, configured by a root path and an
 * extension filter. The two-argument constructor uses the defaults "lenses" and ".lns". The
 * constructor builds a ListingSource around a ListingFunction bound to this repository and runs it
 * on the dependencies' scheduler. It then wraps that source in the CachedSource that every create
 * call starts from.
 */
package com.belrorix.camerakit.internal;

import android.content.Context;

import java.util.concurrent.TimeUnit;

public final class FileLensRepository implements CallFactory {
    public final Context context;
    public final String rootPath;
    public final String extensionFilter;
    public final CachedSource lensCache;

    public FileLensRepository(Context context,
                              LensesDependencies dependencies,
                              String rootPath,
                              String extensionFilter) {
        Preconditions2.checkNotNullParameter(rootPath, "rootPath");
        Preconditions2.checkNotNullParameter(extensionFilter, "extensionFilter");
        this.context = context;
        this.rootPath = rootPath;
        this.extensionFilter = extensionFilter;
        ListingFunction listingFunction = new ListingFunction(this);
        int bufferSize = ListenableSubscriber.BUFFER_SIZE;
        ConnectableSource source = new ListingSource(listingFunction).withScheduler(dependencies.scheduler).build();
        this.lensCache = new CachedSource(source, 0L, TimeUnit.NANOSECONDS, null);
    }

    public FileLensRepository(Context context, LensesDependencies dependencies) {
        this(context, dependencies, "lenses", ".lns");
    }

    @Override
    public final ListenableSubscriber create(QueryCriteria queryCriteria) {
        Preconditions2.checkNotNullParameter(queryCriteria, "queryCriteria");
        // Only ModelCriteria gets a LensFilter mapped over the cache. Any other criteria type
        // receives the whole cached listing unchanged.
        boolean isModelCriteria = queryCriteria instanceof ModelCriteria;
        ListenableSubscriber result = this.lensCache;
        if (isModelCriteria) {
            LensFilter filter = new LensFilter(queryCriteria);
            result = new MappingSubscriber(result, filter);
        }

        return result;
    }
}
