/*
 * Singleton supplier; each get returns a new random UUID in its string form, made by the
 * non-crypto generator.
 */
package com.belrorix.camerakit.internal;

public final class RandomUuidProvider extends LambdaBase implements Supplier  {
    public static final RandomUuidProvider INSTANCE;

    public RandomUuidProvider() {
      super(0);
   }

    @Override
    public Object get() {
        String uuid = UUIDGenerator.nonCryptoRandomUUID().toString();
        // The check makes sure toString's result is non-null before it is returned.
        Preconditions2.checkNotNullExpressionValue(uuid, "UUIDGenerator.nonCryptoRandomUUID().toString()");
        return uuid;
    }

    static {
        RandomUuidProvider provider = new RandomUuidProvider();
        INSTANCE = provider;
    }
}
