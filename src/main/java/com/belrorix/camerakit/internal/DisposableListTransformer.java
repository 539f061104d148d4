/*
 * Turns a map of old disposables into an x42. The x42 combines one lookup per model state in the
 * disposables list with a FilterResultCollector built from that map. Content that is a ContentUri
 * is fetched through the lens core's resource manager, and any other content becomes an immediate
 * value.
 */
package com.belrorix.camerakit.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class DisposableListTransformer implements Mapper {
    public final List disposables;
    public final DefaultLensCore disposableFactory;

    public DisposableListTransformer(List list, DefaultLensCore filterApplicator) {
        this.disposables = list;
        this.disposableFactory = filterApplicator;
    }

    @Override
    public Object apply(Object obj) {
        Map map = (Map) obj;
        Preconditions2.checkNotNullParameter(map, "oldDisposables");
        Iterable iterable = this.disposables;
        int size = od2.d(iterable);
        ArrayList arrayList = new ArrayList(size);
        for (ModelState modelState : (Iterable<ModelState>) iterable) {
            ContentUriHolder contentUriHolder = modelState.content;
            cq3 lookup;
            // ContentUri content is looked up in coreResourceManager, and the result is mapped per
            // model state with WrapperMapper.
            if (contentUriHolder instanceof ContentUri) {
                ng5 resource = this.disposableFactory.coreResourceManager.get((ContentUri) contentUriHolder);
                WrapperMapper mapper = new WrapperMapper(modelState);
                lookup = new ng5(resource, mapper);
            } else {
                // Any other content gets an immediate lookup: cq3.g wraps a y94 that pairs the
                // model state with a ResourceEntry marked qv1.INSTANCE.
                qv1 disposed = qv1.INSTANCE;
                lookup = cq3.g(new y94(modelState, new ResourceEntry(contentUriHolder, modelState.primary, disposed)));
            }
            arrayList.add(lookup);
        }
        // Lookups were added in the list's order, one per model state, so the x42 sees them in
        // that order.
        return new x42(arrayList, new FilterResultCollector(map));
    }
}
