/*
 * Final class whose only constructor is private, so it cannot be instantiated from outside.
 */
package com.rendaro.wingsforlifeworldrun;

public final class NonInstantiable {

    private NonInstantiable() {
    }
}
