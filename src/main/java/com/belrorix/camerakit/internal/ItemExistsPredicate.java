/*
 * Answers questions about a single ModelState through the owner's LensCoreTransformer; each method
 * wraps the state as a one-element list of ModelStateEntry. will() applies the lenses and reports
 * whether any returned state has the same id. observe() builds a lookup over the transformer's
 * flow for that state. timeout() only null-checks its unit and returns EmptyResult.INSTANCE.
 */
package com.belrorix.camerakit.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class ItemExistsPredicate implements FilterApplicator {

    public final LensCoreHolder owner;

    public ItemExistsPredicate(LensCoreHolder lensCoreHolder) {
        this.owner = lensCoreHolder;
    }

    @Override
    public final Object will(Object obj) {
        ModelState modelState = (ModelState) obj;
        Preconditions2.checkNotNullParameter(modelState, "input");
        LensCoreTransformer transformer = this.owner.transformer;
        List singletonList = Collections.singletonList(new ModelStateEntry(modelState));
        Preconditions2.checkNotNullExpressionValue(singletonList, "singletonList(element)");
        ArrayList applyLenses = transformer.applyLenses(singletonList);
        boolean found = false;
        // The scan stops at the first id match. Ids are compared with areEqual, so two null ids
        // also match. An empty result gives false.
        if (!applyLenses.isEmpty()) {
            Iterator it = applyLenses.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (Preconditions2.areEqual(((ModelState) it.next()).id, modelState.id)) {
                    found = true;
                    break;
                }
            }
        }
        // The boolean is autoboxed because the interface returns Object.
        return found;
    }

    @Override
    public final Object evaluate(InputState inputState) {
        // Routes through will(), so an input that is not a ModelState throws ClassCastException.
        return (Boolean) will((ModelState) (Object) inputState);
    }

    @Override
    public final Observable timeout(long j, TimeUnit timeUnit) {
        Preconditions2.checkNotNullParameter(timeUnit, "timeUnit");
        return EmptyResult.INSTANCE;
    }

    @Override
    public final ModelLookup observe(Object obj, Supplier onStarted, Function12 onFinished) {
        ModelState modelState = (ModelState) obj;
        Preconditions2.checkNotNullParameter(modelState, "input");
        Preconditions2.checkNotNullParameter(onStarted, "onStarted");
        Preconditions2.checkNotNullParameter(onFinished, "onFinished");
        LensCoreTransformer transformer = this.owner.transformer;
        List singletonList = Collections.singletonList(new ModelStateEntry(modelState));
        Preconditions2.checkNotNullExpressionValue(singletonList, "singletonList(element)");
        // onFinished is wrapped together with the input state in a FinishedCallback. The flow is
        // then paired in a MappedLookup with a ListContainsPredicate for the same state.
        SingleDeferred createFlow = transformer.createFlow(singletonList, onStarted, new FinishedCallback(onFinished, modelState));
        ListContainsPredicate listContainsPredicate = new ListContainsPredicate(modelState);
        MappedLookup mappedLookup = new MappedLookup(createFlow, listContainsPredicate);
        return mappedLookup;
    }
}
