/*
 * Supplies the lenses carousel builder. get() pulls its five dependencies from their providers and
 * builds a default builder from the context's resources and the internal configuration. An
 * optional extension registry may then swap that builder out, and an onMove callback held in the
 * external options gets to adjust the result before it is returned. Any extension point that is
 * created joins the dispose-on-close group, so its lifetime follows that group.
 */
package com.belrorix.camerakit.internal;

import android.content.Context;
import android.content.res.Resources;

import com.belrorix.camerakit.extension.Extension;
import com.belrorix.camerakit.lenses.LensesComponent;

import java.util.concurrent.atomic.AtomicReference;

import common.Consumer;

public final class CarouselProvider2 implements Provider3 {
    public final InstanceFactory externalOptions;
    public final RegistryProvider extensionRegistryProvider;
    public final ContextProvider contextProvider;
    public final Provider3 disposeOnCloseProvider;
    public final Provider3 internalConfigProvider;

    public CarouselProvider2(
            ContextProvider contextProvider,
            InstanceFactory externalOptions,
            Provider3 internalConfigProvider,
            RegistryProvider extensionRegistryProvider,
            Provider3 disposeOnCloseProvider) {
        this.contextProvider = contextProvider;
        this.externalOptions = externalOptions;
        this.internalConfigProvider = internalConfigProvider;
        this.extensionRegistryProvider = extensionRegistryProvider;
        this.disposeOnCloseProvider = disposeOnCloseProvider;
    }

    @Override
    public final Object get() {
        Context context = (Context) contextProvider.get();
        // Unlike the others, this comes straight from the factory's instance field, and its
        // current value is read only after the builder is settled.
        AtomicReference options = (AtomicReference) externalOptions.instance;
        InternalCarouselConfiguration internalCarouselConfiguration = (InternalCarouselConfiguration) internalConfigProvider.get();
        Extension.Registry registry = (Extension.Registry) extensionRegistryProvider.get();
        DisposableGroup disposeOnClose = (DisposableGroup) disposeOnCloseProvider.get();

        Preconditions2.checkParameterNotNull(options, "externalOptions");
        Preconditions2.checkParameterNotNull(internalCarouselConfiguration, "internalCarouselConfiguration");
        Preconditions2.checkParameterNotNull(disposeOnClose, "disposeOnClose");

        Resources resources = context.getResources();
        Preconditions2.checkExpressionNotNull(resources, "context.resources");

        LensesComponent.Carousel.LensesCarouselBuilder lensesCarouselBuilder =
                new DefaultLensesCarouselBuilder(resources, internalCarouselConfiguration);
        // The registry is optional, and with none the default builder is returned unchanged.
        // Options, configuration and the dispose group must be non-null.
        if (registry != null) {
            // The extension key is the Kotlin type name of the builder interface with the
            // no-reflection suffix stripped and each '$' turned into '.', so a nested name such as
            // Outer$Inner becomes Outer.Inner.
            Extension.Point findExtensionPoint =
                    registry.extend(
                            lensesCarouselBuilder,
                            Strings.replace(
                                    Strings.replace(ReflectionFactoryHolder.getKotlinType(LensesComponent.Carousel.LensesCarouselBuilder.class).toString(), " (Kotlin reflection is not available)", ""),
                                    "$",
                                    "."
                            ),
                            null
                    );
            if (findExtensionPoint != null) {
                // Added before the value is read, so the extension point is disposed with the
                // group even when it yields no replacement.
                disposeOnClose.add(StreamExtensionsKt.toSink(findExtensionPoint));
                LensesComponent.Carousel.LensesCarouselBuilder value = (LensesComponent.Carousel.LensesCarouselBuilder)
                        findExtensionPoint.getValue();
                if (value != null) {
                    lensesCarouselBuilder = value;
                }
            }
        }
        // The callbacks may be absent and onMove may be null. The consumer sees the chosen builder
        // only when both exist.
        TouchGestureCallbacks touchGestureCallbacks = (TouchGestureCallbacks) options.get();
        if (touchGestureCallbacks != null) {
            Consumer consumer = touchGestureCallbacks.onMove;
            if (consumer != null) {
                consumer.accept(lensesCarouselBuilder);
            }
        }
        return lensesCarouselBuilder;
    }
}
