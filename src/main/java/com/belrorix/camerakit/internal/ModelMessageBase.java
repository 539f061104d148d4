package com.belrorix.camerakit.internal;

public abstract class ModelMessageBase extends GeneratedMessage {}
