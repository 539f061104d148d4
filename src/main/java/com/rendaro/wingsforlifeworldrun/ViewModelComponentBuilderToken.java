package com.rendaro.wingsforlifeworldrun;

/** Argument type of the public {@link ViewModelComponentBuilder} constructor; always passed as null. */
public final class ViewModelComponentBuilderToken {}
