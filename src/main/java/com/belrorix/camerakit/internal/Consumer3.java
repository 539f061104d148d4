package com.belrorix.camerakit.internal;

/** Takes a value: stream callbacks for items, errors and disposables. */
public interface Consumer3 {
    void accept(Object value);
}
