/*
 * A map preset with one "kitVersion" entry, passed into the ConfigRequest that ConfigManager
 * sends.
 */
package com.belrorix.corekit.config;

import java.util.HashMap;

final class ConfigParams extends HashMap {

    public ConfigParams() {
        this.put("kitVersion", "2.1.1");
    }
}
