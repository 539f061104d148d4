package com.belrorix.camerakit.internal;

/** The common supertype of JsonPrimitiveValue; they share no members through it. */
public abstract class JsonValue {
}
