/*
 * Each create call builds a new ResourceDataSource, and all of them share the one resolver passed
 * in.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.io.ResourceResolver;

public final class ResourceResolverFactory implements ResourceSourceFactory {

    public final ResourceResolver resolver;

    public ResourceResolverFactory(ResourceResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public ResourceDataSource create() {
        return new ResourceDataSource(resolver);
    }
}
