package com.rendaro.wingsforlifeworldrun;

/** Argument type of the public {@link ActivityComponentBuilder} constructor; always passed as null. */
public final class ActivityComponentBuilderToken {}
