package com.rendaro.wingsforlifeworldrun;

/** Argument type of the public {@link AppComponentBuilder} constructor; always passed as null. */
public final class AppComponentBuilderToken {}
