/*
 * Declares closing a lenses component and reading its lens groups and processor.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.lenses.LensesComponent;

/** What LensesComponentBase have in common. */
public interface ComponentFeature {
    void close();

    LensesComponent.LensGroups getGroups();

    LensesComponent.Processor getProcessor();
}
