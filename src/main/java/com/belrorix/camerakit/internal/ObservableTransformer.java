package com.belrorix.camerakit.internal;

/** Turns a stream into another one; Observable.compose applies it. */
public interface ObservableTransformer {
    EventQueue apply(Observable upstream);
}
