/*
 * Returns DefaultValue.INSTANCE on every get call, holding no state.
 */
package app.recording;

public final class ConstantSupplier implements ValueSupplier {
    @Override
    public final Object get() {
        return DefaultValue.INSTANCE;
    }
}
