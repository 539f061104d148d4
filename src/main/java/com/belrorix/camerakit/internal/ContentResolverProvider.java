/*
 * Supplier that, on each get, chains the given resolver for the "content" scheme at the head of
 * the resolver chain in LensCoreResources.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.io.LensCoreResources;

public final class ContentResolverProvider extends LambdaBase implements Supplier {
    
        public final ContentUriResolver scheme;
    
        public ContentResolverProvider(ContentUriResolver scheme) {
            super(0);
            this.scheme = scheme;
        }
    
        @Override
        public Object get() {
            // Runs on every get call, so each call registers the chaining again rather than
            // caching the result.
            return LensCoreResources.chainResolverForScheme("content", scheme, LensCoreResources.Chaining.HEAD);
        }
    }
