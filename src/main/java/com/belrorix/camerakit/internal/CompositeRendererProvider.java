/*
 * Builds a LensComponent from the lenses component held by an instance factory, a factory function
 * over the lens content provider, and an observable made from a callable over the image processor
 * provider. Each get call makes a new component and registers a sink made from it with the dispose
 * container before returning it.
 */
package com.belrorix.camerakit.internal;

public final class CompositeRendererProvider implements Provider3 {
    public final InstanceFactory lensesComponent;
    public final Provider3 lensesContentProvider;
    public final Provider3 imageProcessorProvider;
    public final Provider3 disposeOnCloseProvider;

    public CompositeRendererProvider(InstanceFactory lensesComponent, Provider3 lensesContentProvider, Provider3 imageProcessorProvider, Provider3 disposeOnCloseProvider) {
        this.lensesComponent = lensesComponent;
        this.lensesContentProvider = lensesContentProvider;
        this.imageProcessorProvider = imageProcessorProvider;
        this.disposeOnCloseProvider = disposeOnCloseProvider;
    }

    @Override
    public final Object get() {
        LensesComponentBase lensesComponent = (LensesComponentBase) this.lensesComponent.instance;
        // The dispose container is fetched before any null check, so that provider has already run
        // when a null lensesComponent is reported.
        DisposableContainer disposeOnClose = (DisposableContainer) this.disposeOnCloseProvider.get();
        Checks.checkNotNull(lensesComponent, "lensesComponent");
        Provider3 lensesContentComponent = this.lensesContentProvider;
        Checks.checkNotNull(lensesContentComponent, "lensesContentComponent");
        Provider3 imageProcessor = this.imageProcessorProvider;
        Checks.checkNotNull(imageProcessor, "imageProcessor");
        Checks.checkNotNull(disposeOnClose, "disposeOnClose");
        LensComponent lensComponent = new LensComponent(lensesComponent,
                new LensFactoryFunction2(lensesContentComponent),
                Observable.fromCallable(new ProviderCallable(imageProcessor)));
        // Registration happens before the return, so the container holds the sink from the moment
        // the component is handed out.
        disposeOnClose.add(StreamExtensionsKt.toSink(lensComponent));
        return lensComponent;
    }
}
