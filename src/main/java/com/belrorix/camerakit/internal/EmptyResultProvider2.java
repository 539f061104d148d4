/*
 * Stateless ResultProvider singleton that returns EmptyResult.INSTANCE from both onFirst and
 * onLast, ignoring the context.
 */
package com.belrorix.camerakit.internal;

public final class EmptyResultProvider2 implements ResultProvider {

    public static final EmptyResultProvider2 INSTANCE = new EmptyResultProvider2();

    @Override
    public final Result onFirst(final ResultContext context) {
        return EmptyResult.INSTANCE;
    }

    @Override
    public final Result onLast(final ResultContext context) {
        return EmptyResult.INSTANCE;
    }
}
