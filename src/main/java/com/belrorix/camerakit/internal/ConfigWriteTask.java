package com.belrorix.camerakit.internal;

import java.nio.charset.StandardCharsets;

import java.io.File;
import java.net.URLEncoder;
import java.util.concurrent.Callable;

/**
 * Callable that saves a configuration response into the source's cache directory and then removes
 * stale files. The file name is derived from the response key. The targeting method and a time
 * supplier from the source drive the write. Once the new file exists and is non-empty, older files
 * chosen by StaleConfigFileFilter are deleted. Failures inside the write are logged instead of
 * thrown.
 */
public final class ConfigWriteTask implements Callable {
  public final ConfigSource source;
  public final Response target;

  @Override
  public final Object call() {
    ConfigSource source = this.source;
    Preconditions2.checkNotNull(source, "");
    Response response = this.target;
    Preconditions2.checkNotNull(response, "$response");
    SafeLazy cacheDir = source.cacheDirectory;
    // Exceptions from encoding, writing or deleting are caught and logged, so the caller always
    // receives UnitValue.INSTANCE even when nothing was written.
    try {
      // URL-encoding makes the key usable as a single file name; for example, key "a b/c" becomes
      // "configs_a+b%2Fc".
      String name = "configs_" + URLEncoder.encode(response.key, StandardCharsets.UTF_8.name());
      File outputFile = new File(((File) cacheDir.getValue()), name);
      MethodDescriptor cofTargetingMethod = (MethodDescriptor) ((LazyHolder) source.targetingMethod).getValue();
      Preconditions2.checkNotNullExpressionValue(cofTargetingMethod, "cofTargetingMethod");
      NetworkingUtils.writeToFile(
          cofTargetingMethod, outputFile, response, new CurrentTimeSupplier(source));
      // Stale files are only removed after the new file holds data, so a failed or empty write
      // leaves the previous configs in place.
      if (outputFile.exists() && outputFile.length() > 0L) {
        // File.listFiles returns null when the directory cannot be listed, hence the null check
        // before deleting.
        File[] files = ((File) cacheDir.getValue()).listFiles(new StaleConfigFileFilter(name));
        if (files != null) {
          for (File file : files) {
            file.delete();
          }
        }
      }
      LoggerHolder.LOGGER.debug(
          "GrpcCofConfigurationMapProvider",
          "Wrote [" + outputFile.length() + "] bytes into " + outputFile);
    } catch (Exception e) {
      LoggerHolder.LOGGER.error(
          "GrpcCofConfigurationMapProvider", "Exception while trying to write response to a file.",
          e);
    }
    return UnitValue.INSTANCE;
  }

  public ConfigWriteTask(ConfigSource source, Response target) {
    this.source = source;
    this.target = target;
  }
}
