/*
 * Builds a lens session config from a component and its collaborators. The given URI data handler
 * factories are copied into one synchronized, insertion-ordered set. When an extension registry is
 * given, a container over that same set is registered with it, and the returned closeable is
 * attached to disposeOnClose. The config builder is then filled from the component's context,
 * asset repository, storage, schedulers and mapped storage config, plus the given handlers,
 * observables and settings.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.extension.Extension;
import com.belrorix.camerakit.lenses.LensUriDataHandler;

import java.io.Closeable;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class LensesSessionFactory {
  public static final LensSessionConfig create(
      LensesComponentBase lensesComponent,
      StorageConfigMapping lensCoreStorageConfigMapping,
      LensResourceResolver resourceResolver,
      RemappingErrorHandler remappingErrorHandler,
      FallbackGestureHandler fallbackGestureHandler,
      Observable processingDisplayRotationObservable,
      Observable defaultDisplayRotationObservable,
      TrackingConfiguration trackingConfiguration,
      Set uriDataHandlerFactories,
      CrashCrumbPicker possibleNativeCrashCrumbPicker,
      SessionFactory disposeOnClose,
      Extension.Registry registry) {

    // Every argument except registry is required. A null registry only skips extension
    // registration.
    Preconditions2.checkNotNullParameter(lensesComponent, "lensesComponent");
    Preconditions2.checkNotNullParameter(lensCoreStorageConfigMapping, "lensCoreStorageConfigMapping");
    Preconditions2.checkNotNullParameter(resourceResolver, "resourceResolver");
    Preconditions2.checkNotNullParameter(remappingErrorHandler, "remappingErrorHandler");
    Preconditions2.checkNotNullParameter(fallbackGestureHandler, "fallbackGestureHandler");
    Preconditions2.checkNotNullParameter(processingDisplayRotationObservable, "processingDisplayRotationObservable");
    Preconditions2.checkNotNullParameter(defaultDisplayRotationObservable, "defaultDisplayRotationObservable");
    Preconditions2.checkNotNullParameter(trackingConfiguration, "trackingConfiguration");
    Preconditions2.checkNotNullParameter(uriDataHandlerFactories, "uriDataHandlerFactories");
    Preconditions2.checkNotNullParameter(possibleNativeCrashCrumbPicker, "possibleNativeCrashCrumbPicker");
    Preconditions2.checkNotNullParameter(disposeOnClose, "disposeOnClose");

    // The set is shared by the registry container and the config, hence the synchronized wrapper.
    // LinkedHashSet keeps the factories' order and drops duplicates.
    Set uriDataHandlers = Collections.synchronizedSet(new LinkedHashSet<>());
    uriDataHandlers.addAll(uriDataHandlerFactories);

    if (registry != null) {
      Closeable closeable = null;
      try {
        // Lets the ClassNotFoundException below be caught although nothing here declares it.
        if (false) {
          throw (ClassNotFoundException) null;
        }
        // The registration name is the container's Kotlin type string with the
        // reflection-unavailable suffix removed and each '$' replaced by '.'.
        closeable = registry.extend((LensUriDataHandler.Container) new UriDataHandlerContainer(lensesComponent.createQueryFactory(), uriDataHandlers),
            StringUtils.replace(
                StringUtils.replace(
                    ReflectionFactoryHolder.getKotlinType(LensUriDataHandler.Container.class).toString(),
                    " (Kotlin reflection is not available)",
                    ""),
            "$",
                    "."),
            null);
      } catch (LinkageError linkageError) {
        // If registration fails with a linkage error or a missing class, a no-op closeable is used
        // instead so session creation continues.
        closeable = NoOpCloseable.INSTANCE;
      } catch (ClassNotFoundException classNotFoundException) {
        closeable = NoOpCloseable.INSTANCE;
      }
      // This is null only when extend itself returns null; then nothing is attached to
      // disposeOnClose.
      if (closeable != null) {
        DisposableUtils.addTo(
            StreamExtensionsKt.toSink(closeable), disposeOnClose);
      }
    }

    // This cast requires the concrete implementation, and it runs only after the extension
    // registration above has already happened.
    LensesComponentBaseImpl lensesComponentBaseImpl = (LensesComponentBaseImpl) lensesComponent;
    LensSessionConfigBuilder builder =
        LensCoreConfigs.createConfig(
            lensesComponentBaseImpl.getContext(),
            lensesComponentBaseImpl.getAssetRepository(),
            lensesComponentBaseImpl.getStorage(),
            lensesComponentBaseImpl.getSchedulers(),
            lensCoreStorageConfigMapping.toConfig());
    builder.setResourceResolver(resourceResolver);
    builder.setRemappingErrorHandler(remappingErrorHandler);
    builder.setFallbackGestureHandler(fallbackGestureHandler);
    // The reporting mode is fixed and does not depend on any argument.
    builder.setReportingMode(ReportingMode.ENABLED_WITHOUT_REPORTS);
    builder.setProcessingDisplayRotation(processingDisplayRotationObservable);
    builder.setDefaultDisplayRotation(defaultDisplayRotationObservable);
    builder.setTrackingConfiguration(trackingConfiguration);
    builder.setAssetResolver(new RemoteAssetResolver(lensesComponentBaseImpl.getAssetRepository()));
    // The builder receives the same set instance that was given to the registry container.
    builder.setUriDataHandlers(uriDataHandlers);
    // The enabled state is a constant observable of true.
    builder.setEnabledObservable(Observable.just(Boolean.TRUE));
    builder.applyDefaults();
    builder.setNativeCrashCrumbPicker(possibleNativeCrashCrumbPicker);

    return builder.build();
  }
}
