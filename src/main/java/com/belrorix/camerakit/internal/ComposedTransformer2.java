/*
 * Chains an array of RequestMapper2 transformers onto an upstream ModelLookup by composing them in
 * array order.
 */
package com.belrorix.camerakit.internal;

public final class ComposedTransformer2 implements RequestMapper2 {

    public final RequestMapper2[] transformers;

    public ComposedTransformer2(RequestMapper2[] transformers) {
        this.transformers = transformers;
    }

    @Override
    public final ModelLookupSource map(ModelLookup upstream) {
        RequestMapper2[] transformers = this.transformers;
        ModelLookup cur = upstream;
        Preconditions2.checkNotNullParameter(transformers, "$singleTransformers");
        Preconditions2.checkNotNullParameter(cur, "upstream");
        // With [a, b] the result is upstream.compose(a).compose(b); an empty array returns
        // upstream itself.
        for (RequestMapper2 transformer : transformers) {
            cur = cur.compose(transformer);
        }
        return cur;
    }
}
