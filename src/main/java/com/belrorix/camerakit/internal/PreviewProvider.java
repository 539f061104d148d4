/*
 * Provider that builds a new ViewStateHolder on each get, from the preview observable of a
 * component provider and the canShowPreview observable held by an instance factory.
 */
package com.belrorix.camerakit.internal;

public final class PreviewProvider implements Provider3 {

    public final ComponentProvider previewSource;
    public final InstanceFactory canShowPreview;

    public PreviewProvider(
            ComponentProvider previewSource,
            InstanceFactory canShowPreview
    ) {
        this.previewSource = previewSource;
        this.canShowPreview = canShowPreview;
    }

    @Override
    public final Object get() {
        // The preview observable is fetched anew on each call, while canShowPreview is read from
        // the factory's instance field and rejected if null.
        Observable previewSource = (Observable) this.previewSource.get();
        Observable canShowPreview = (Observable) this.canShowPreview.instance;
        Preconditions2.checkNotNullParameter(canShowPreview, "canShowPreview");
        return new ViewStateHolder(previewSource, canShowPreview);
    }
}
