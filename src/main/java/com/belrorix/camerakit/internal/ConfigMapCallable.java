/*
 * When called, turns a config response into a map from each result's key to its typed value.
 * Results with no value, or with a value case that isn't handled, are left out. The remaining
 * key/value pairs are collected in response order, handed to MapUtils.toMap, and the size of the
 * resulting map is logged.
 */
package com.belrorix.camerakit.internal;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;

public final class ConfigMapCallable
    implements Callable {
    public final ConfigResponse response;

    public ConfigMapCallable(ConfigResponse response) {
        this.response = response;
    }

    @Override
    public final Object call() {
        ConfigResponse response = this.response;
        Preconditions2.requireParam(response, "$response");
        // configResults is checked before the loop runs; an empty array simply skips the loop.
        ConfigResult[] configResults = response.configResults;
        Preconditions2.requireValue(configResults, "configResults");
        ArrayList list = new ArrayList();
        for (ConfigResult result : configResults) {
            ConfigValue value = result.value;
            Pair2 pair = null;
            if (value != null) {
                // Value cases 1 to 5 and 9 unbox as int, long, float, boolean, String and double;
                // case 6 takes the content of a WrappedConfigValue, and every other case gives
                // null and is dropped.
                int valueCase = value.valueCase;
                Object object;
                if (valueCase != 9) {
                    switch (valueCase) {
                        case 1:
                            object = valueCase == 1 ? ((Integer) value.value).intValue() : 0;
                            break;
                        case 2:
                            object = valueCase == 2 ? ((Long) value.value).longValue() : 0L;
                            break;
                        case 3:
                            object = valueCase == 3 ? ((Float) value.value).floatValue() : 0.0F;
                            break;
                        case 4:
                            object = valueCase == 4 ? ((Boolean) value.value).booleanValue() : false;
                            break;
                        case 5:
                            if (valueCase == 5) {
                                object = (String) value.value;
                                break;
                            }
                            object = "";
                            break;
                        case 6:
                            // A null wrapped content is dropped the same way as a case that isn't
                            // handled.
                            object = (valueCase == 6 ? (WrappedConfigValue) value.value : null).content;
                            break;
                        default:
                            object = null;
                            break;
                    }
                } else {
                    object = valueCase == 9 ? ((Double) value.value).doubleValue() : 0.0;
                }
                // A pair is built only for non-null values, so nulls never reach toMap.
                if (object != null) {
                    String key = result.key;
                    pair = new Pair2(key, object);
                }
            }
            if (pair != null) {
                list.add(pair);
            }
        }
        Map map = MapUtils.toMap(list);
        LensLibraryLog.logger.log("GrpcCofConfigurationMapProvider", "Got configs map of size [" + map.size() + "]");
        return map;
    }
}
