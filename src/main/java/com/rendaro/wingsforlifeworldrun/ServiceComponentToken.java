package com.rendaro.wingsforlifeworldrun;

/** Argument type of the public {@link ServiceComponentImpl} constructor; always passed as null. */
public final class ServiceComponentToken {}
