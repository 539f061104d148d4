package com.belrorix.camerakit.internal;

/** The context a stream event is raised in, handed to the visitors that deliver it. */
public final class ComponentContext {
}
