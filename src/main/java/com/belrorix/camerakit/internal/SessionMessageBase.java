package com.belrorix.camerakit.internal;

public abstract class SessionMessageBase extends GeneratedMessage {}
