package com.rendaro.wingsforlifeworldrun;

/** Argument type of the public {@link ActivityRetainedComponentBuilder} constructor; always passed as null. */
public final class ActivityRetainedComponentBuilderToken {}
