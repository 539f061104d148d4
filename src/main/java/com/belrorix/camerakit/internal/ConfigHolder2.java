/*
 * Holds one shared default Config instance as an interface constant.
 */
package com.belrorix.camerakit.internal;

public interface ConfigHolder2 {

  static final Config DEFAULT_CONFIG = new Config();
}
