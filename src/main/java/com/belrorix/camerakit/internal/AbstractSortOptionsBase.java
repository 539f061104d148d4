package com.belrorix.camerakit.internal;

public abstract class AbstractSortOptionsBase extends bj5 {
}
