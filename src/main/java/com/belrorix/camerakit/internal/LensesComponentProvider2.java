/*
 * Builds the lens repository for a lenses component. If groupLensesHolder holds a CallFactory,
 * that factory is wrapped in a CallFactoryLensRepository. Otherwise, the lens repository provider
 * from the lenses content is combined with a GroupLensRepositoryFactory, built from the context,
 * session dependencies, extension registry, dispose-on-close factory, preferences and lens API,
 * inside a GroupSwitchingLensRepositoryProvider.
 */
package com.belrorix.camerakit.internal;

import android.content.Context;

import com.belrorix.camerakit.extension.Extension;

public final class LensesComponentProvider2 implements Provider3 {
    public final InstanceFactory groupLensesHolder;
    public final Provider3 lensesContent;
    public final ContextProvider contextProvider;
    public final ResultProvider preferencesProvider;
    public final ExtensionRegistryProvider extensionRegistry;
    public final LensApiProvider lensApiProvider;
    public final Provider3 disposeOnCloseProvider;
    public final TrackerProvider trackerProvider;

    public LensesComponentProvider2(InstanceFactory groupLensesHolder, Provider3 lensesContentProvider, ContextProvider contextProvider, ResultProvider preferencesProvider, ExtensionRegistryProvider extensionRegistry, LensApiProvider lensApiProvider, Provider3 disposeOnCloseProvider, TrackerProvider trackerProvider) {
        this.groupLensesHolder = groupLensesHolder;
        this.lensesContent = lensesContentProvider;
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
        this.extensionRegistry = extensionRegistry;
        this.lensApiProvider = lensApiProvider;
        this.disposeOnCloseProvider = disposeOnCloseProvider;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public final Object get() {

        // A null instance selects the group-switching branch below.
        CallFactory callFactory = (CallFactory) this.groupLensesHolder.instance;

        // All dependency providers are queried before the branch, whichever branch is then taken.
        Context context = (Context) contextProvider.get();
        ProcessorBase preferences = (ProcessorBase) preferencesProvider.get();
        Extension.Registry extensionRegistry = (Extension.Registry) this.extensionRegistry.get();
        LensApi lensApi = (LensApi) lensApiProvider.get();
        SessionFactory disposeOnClose = (SessionFactory) disposeOnCloseProvider.get();
        SessionBridge sessionBridge = (SessionBridge) trackerProvider.get();

        Provider3 result = this.lensesContent;

        // Only the content provider and disposeOnClose are null-checked, and these checks run on
        // both branches.
        Preconditions2.checkParameterIsNotNull(result, "lensesContentComponent");
        Preconditions2.checkParameterIsNotNull(disposeOnClose, "disposeOnClose");

        if (callFactory != null) {
            return new CallFactoryLensRepository(callFactory);
        } else {

            DottedPath dottedPath = new DottedPath("DefaultLensesComponent.Module#groupLensRepositoryProvider");
            // The dependencies carry this fixed dotted path together with the session taken from
            // the tracker bridge.
            LensesDependencies dependencies = new LensesDependencies(dottedPath, sessionBridge.session);

            // The lenses content is obtained from its provider here, on each get call, not at
            // construction.
            return new GroupSwitchingLensRepositoryProvider((LensRepositoryProvider) ((LensesContent) result.get()).lensRepositoryProvider.get(), new GroupLensRepositoryFactory(context, dependencies, extensionRegistry, disposeOnClose, preferences, lensApi));
        }
    }
}
