/*
 * Holds the one shared instance of this module.
 */
package com.belrorix.camerakit.internal;

public final class DefaultModuleSingleton extends ModuleBase {
    public static final DefaultModuleSingleton INSTANCE = new DefaultModuleSingleton();
}
