/*
 * Maps a Float into a UTF-8 JSON request body and returns it as a Pair2 with the application/json
 * content type.
 */
package com.belrorix.camerakit.internal;

public final class AmountBodyMapper extends LambdaBase implements Callback {
    public static final AmountBodyMapper INSTANCE = new AmountBodyMapper();

    public AmountBodyMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Preconditions2.checkNotNullParameter(obj, "value");
        // The value is clamped to 0..1 first, so 1.5 gives { "amount": 1.0 } and -0.2 gives {
        // "amount": 0.0 }.
        byte[] bytes = ("{ \"amount\": " + Math.max(0.0f, Math.min(((Float) obj).floatValue(), 1.0f)) + " }").getBytes(java.nio.charset.StandardCharsets.UTF_8);
        Preconditions2.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        return new Pair2(bytes, "application/json");
    }
}
