package com.belrorix.camerakit.internal;

/** What LensesSourceTransformer have in common. */
public interface SourceTransformer {
    EventQueue apply(Observable p0);
}
