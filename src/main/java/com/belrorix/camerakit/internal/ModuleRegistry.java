/*
 * Keeps a process-wide set of module names and a comma-joined summary string. A name already in
 * the set leaves both unchanged, and the lock keeps set and string in step.
 */
package com.belrorix.camerakit.internal;

import java.util.HashSet;

public abstract class ModuleRegistry {
    public static final HashSet registeredModules = new HashSet();
    public static String registeredModulesInfo = "goog.exo.core";

    public static synchronized void registerModule(String name) {
        if (registeredModules.add(name)) {
            registeredModulesInfo += ", " + name;
        }
    }
}
