package com.belrorix.camerakit.internal;

/** What ViewModelBuilder have in common. */
public interface ConfigurableBuilder {
    Object build();

    Builder withConfig(ObserverWrapper p0);
}
