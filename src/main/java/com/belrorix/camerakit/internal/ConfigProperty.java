package com.belrorix.camerakit.internal;

import java.util.EnumSet;

/**
 * A key of the lens configuration: its name, the type and default of its value, and whether it
 * may be read and written.
 */
public interface ConfigProperty {

    String getName();

    ConfigKeyDelegate getType();

    EnumSet getAccessModes();
}
