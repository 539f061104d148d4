/*
 * Provider that builds the lens loading overlay binder. It reads the component instance and four
 * providers, resolves one more dependency, and checks the inputs for null. If the overlay
 * configuration is enabled it returns a new LoadingOverlayBinder wired to the component, the
 * overlay view stub found among the emitted views, the download status source and camera state
 * events; otherwise it returns the shared NoOpBinder.
 */
package com.belrorix.camerakit.internal;

import android.view.View;

import com.rendaro.wingsforlifeworldrun.R;

import app.lenses.bridge.FlagControl;

public final class LoadingOverlayProvider implements Provider3 {
    public final InstanceFactory componentProvider;
    public final Provider3 viewGroupProvider;
    public final Provider3 lensDownloadStatusProvider;
    public final Provider3 cameraUseCaseProvider;
    public final Provider3 loadingOverlayConfigProvider;
    public final Dependency dependency;

    public LoadingOverlayProvider(InstanceFactory componentProvider1, Provider3 viewGroupProvider1, Provider3 lensDownloadStatusProvider1, Provider3 cameraUseCaseProvider1, Provider3 loadingOverlayConfigProvider1, Dependency dependency1) {
        this.componentProvider = componentProvider1;
        this.viewGroupProvider = viewGroupProvider1;
        this.lensDownloadStatusProvider = lensDownloadStatusProvider1;
        this.cameraUseCaseProvider = cameraUseCaseProvider1;
        this.loadingOverlayConfigProvider = loadingOverlayConfigProvider1;
        this.dependency = dependency1;
    }

    @Override
    public final Object get() {
        LensesComponentBase component = (LensesComponentBase) this.componentProvider.instance;
        Observable viewGroupProvider = (Observable) this.viewGroupProvider.get();
        ErrorPredicate lensDownloadStatusProvider = (ErrorPredicate) this.lensDownloadStatusProvider.get();
        CameraUseCase cameraUseCase = (ResultHolder2) this.cameraUseCaseProvider.get();
        FlagControl loadingOverlayConfiguration = (FlagControl) this.loadingOverlayConfigProvider.get();
        // The result is discarded, so only the effects of this call matter here.
        this.dependency.get();
        Preconditions2.checkNotNullParameter(component, "component");
        Preconditions2.checkNotNullParameter(viewGroupProvider, "viewGroupProvider");
        Preconditions2.checkNotNullParameter(lensDownloadStatusProvider, "lensDownloadStatusProvider");
        Preconditions2.checkNotNullParameter(cameraUseCase, "cameraUseCase");
        Preconditions2.checkNotNullParameter(loadingOverlayConfiguration, "loadingOverlayConfiguration");
        Object overlay;
        // With the flag off none of the inputs reach a binder, though all were still fetched and
        // checked.
        if (loadingOverlayConfiguration.isEnabled()) {
            LoadingOverlayBinder binder = new LoadingOverlayBinder();
            overlay = binder;
            binder.component = component;
            binder.owner = component;
            // Placeholders fill every field before bindView is called: empty observables and a
            // no-op status provider, with the real download status and camera events set right
            // after.
            EmptyObservable empty = (EmptyObservable) (binder.viewSource = EmptyObservable.INSTANCE);
            binder.downloadStatusProvider = NoDownloadStatusProvider.INSTANCE;
            binder.cameraEvents = empty;
            // Only View items pass the type filter; each is mapped by ViewByIdFunction with the
            // overlay stub id.
            binder.bindView(viewGroupProvider.filterType(View.class).map(new ViewByIdFunction(R.id.camerakit_lens_loading_overlay_view_stub)));
            binder.downloadStatusProvider = lensDownloadStatusProvider;
            binder.cameraEvents = cameraUseCase.observeState().transform(CameraStateTransformer.INSTANCE);
        } else {
            overlay = NoOpBinder.INSTANCE;
        }
        return overlay;
    }
}
