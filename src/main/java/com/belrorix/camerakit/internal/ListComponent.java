package com.belrorix.camerakit.internal;

/** The common base of LazyListComponent; each kind gives the members below. */
public abstract class ListComponent {
}
