/*
 * Maps a lens core to a single result that looks up the lens named in the settings and then
 * applies it. apply casts the settings to WithLens and reads its lens id, reapply flag and tag. It
 * queries the store's lens source with that id and passes the result through two transforms and an
 * element selector. It then flat-maps the selected element into a LensApplyFunction along with the
 * core, store, resolver and tag.
 */
package com.belrorix.camerakit.internal;

public final class LensSearchFunction implements Mapper {
    public final LensCoreManager2 store;
    public final Settings settings;
    public final ValidLensId resolver;

    public LensSearchFunction(LensCoreManager2 lensCoreManager2, Settings settings2, ValidLensId lensId2) {
        this.store = lensCoreManager2;
        this.settings = settings2;
        this.resolver = lensId2;
    }

    @Override
    public final Object apply(Object it) {
        LensCore lensCore = (LensCore) it;
        Checks.checkNotNull(lensCore, "it");
        WithLens withLens = (WithLens) this.settings;
        ValidLensId lensId = withLens.lensId;
        ValidLensId resolver = this.resolver;
        boolean reapply = withLens.reapply;
        String tag = withLens.tag;
        LensCoreManager2 store = this.store;
        LensQuery query = new LensQuery(lensId);
        QueryResult result = store.lensSource.query(query);
        EventStream stream = new ResultObservable(result).compose(QueryTransform.INSTANCE).andThen(ResultTransform.INSTANCE);
        ElementSelector selector = ElementSelector.INSTANCE;
        SingleResult single = new SelectedElement(stream, selector);
        query.toString();
        return single.flatMap(new LensApplyFunction(reapply, lensCore, store, resolver, tag));
    }
}
