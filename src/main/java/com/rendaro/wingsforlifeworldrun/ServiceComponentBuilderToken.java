package com.rendaro.wingsforlifeworldrun;

/** Argument type of the public {@link ServiceComponentBuilder} constructor; always passed as null. */
public final class ServiceComponentBuilderToken {}
