/*
 * Tag type whose constructor passes 7 to LambdaBase; class loading builds one discarded instance.
 */
package com.belrorix.camerakit.internal;

public final class DefaultComponentFactory2 extends LambdaBase implements Tag {
    static {
        new DefaultComponentFactory2();
    }

    public DefaultComponentFactory2() {
        super(7);
    }

}
