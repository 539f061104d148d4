/*
 * Looks up the stored key in each incoming map and emits the found RegisteredResource as a
 * one-item Observable. When the key is absent or maps to null, it returns gj.a instead.
 */
package com.belrorix.camerakit.internal;

import java.util.Map;

public final class MappingValueHandler implements Mapper {

    public final ResourceRegistry.Entry.Key key;

    public MappingValueHandler(ResourceRegistry.Entry.Key key) {
        this.key = key;
    }

    @Override
    public final Object apply(Object obj) {
        Map mapping = (Map) obj;
        Preconditions2.checkNotNullParameter(mapping, "mapping");
        RegisteredResource resource = (RegisteredResource) mapping.get(this.key);
        return resource == null ? gj.a : Observable.just(resource);
    }
}
