/*
 * Contract with two operations: parse a DefaultPolicy into a TypedValueSource, and read a
 * MediaMetadataSource.
 */
package com.belrorix.camerakit.internal;

public interface ConfigurationRepository {

    TypedValueSource parse(DefaultPolicy policy);

    MediaMetadataSource read();
}
