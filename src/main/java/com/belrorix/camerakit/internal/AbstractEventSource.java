package com.belrorix.camerakit.internal;

public abstract class AbstractEventSource extends bj5 {
}
