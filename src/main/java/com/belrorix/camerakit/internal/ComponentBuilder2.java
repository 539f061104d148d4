/*
 * Checks that all three provider fields have been set, then wraps them in a new StreamProvider2.
 */
package com.belrorix.camerakit.internal;

public final class ComponentBuilder2 implements Builder {

    public LensesComponentBase firstProvider;
    public Observable secondProvider;
    public JustObservable thirdProvider;

    @Override
    public final Object build() {
        // The class passed to each check labels that requirement; the first field is labeled
        // ExtensionMarker and the other two Observable.
        NullChecks.checkBuilderRequirement(ExtensionMarker.class, firstProvider);
        NullChecks.checkBuilderRequirement(Observable.class, secondProvider);
        NullChecks.checkBuilderRequirement(Observable.class, thirdProvider);
        return new StreamProvider2(firstProvider, secondProvider, thirdProvider);
    }
}
