/*
 * Mapper that takes a pair of internal lenses and widget lens ids and yields an observable for the
 * first lens. Only element 0 of the list is used. An empty list gives EmptyResult, while otherwise
 * the work is deferred in a CallableSource that runs FirstLensSource against the repository.
 */
package com.belrorix.camerakit.internal;

import java.util.List;
import java.util.Set;

public final class LensesToSourceMapper implements Mapper {

    public final ValidLensId repository;

    public LensesToSourceMapper(ValidLensId repository) {
        this.repository = repository;
    }

    @Override
    public final Object apply(Object o) {
        Pair2 pair = (Pair2) o;

        Preconditions2.checkNotNullParameter(pair, "<name for destructuring parameter 0>");

        List internalLenses = (List) pair.first;
        Set widgetLensIds = (Set) pair.second;

        Preconditions2.checkNotNullExpressionValue(internalLenses, "internalLenses");
        Prioritized firstLens = internalLenses.isEmpty() ? null : (Prioritized) internalLenses.get(0);
        Observable source;
        if (firstLens == null) {
            source = EmptyResult.INSTANCE;
        } else {
            FirstLensSource fetch = new FirstLensSource(firstLens, widgetLensIds, repository);

            source = new CallableSource(fetch);
        }

        return source;
    }
}
