package com.belrorix.camerakit.internal;

/** The common supertype of LazyListComponent; they share no members through it. */
public abstract class ListComponent {
}
