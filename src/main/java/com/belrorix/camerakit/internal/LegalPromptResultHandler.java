/*
 * Two-argument callback for the result of a legal prompt, given the result and a flag. When the
 * flag is true, it stores the result for its prompt in the shared state. If that replaced an
 * unequal value, it also reports a count metric and publishes a consent update with the same
 * timestamp. Unless something throws, the consumer then receives the result whatever the flag was.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.LegalProcessor;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import common.Consumer;

public final class LegalPromptResultHandler extends LambdaBase implements Function22 {
    public final LegalPromptState context;
    public final LegalProcessor.Input.Prompt promptKey;
    public final Consumer callback;

    public LegalPromptResultHandler(LegalPromptState legalPromptState, LegalProcessor.Input.Prompt prompt, Consumer consumer) {
        super(2);
        context = legalPromptState;
        promptKey = prompt;
        callback = consumer;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        LegalProcessor.Input.Result result = (LegalProcessor.Input.Result) p1;
        // Unboxing the second argument throws NullPointerException if it is null.
        boolean accepted = (Boolean) p2;
        Preconditions2.checkNotNull(result, "result");
        if (accepted) {
            final Map map = context.promptResults;
            // put returns the previous value for this prompt, so repeating the same result is not
            // reported. Storing Accepted twice reports only the first time, while a change such as
            // Dismissed to Accepted is reported again.
            if (!Preconditions2.areEqual(map.put((Object) promptKey, result), result)) {
                // The time is read once so the metric and the consent update carry the same
                // millisecond value.
                long timestamp = context.clock.currentTime(TimeUnit.MILLISECONDS);
                OperationalMetric metric =
                        new CountMetricEvent("legal_prompt_interaction", timestamp, 1L);
                // The dimension is "true" only for an Accepted result; Missing and Dismissed both
                // record "false".
                metric.putDimension("accepted", String.valueOf(result instanceof LegalProcessor.Input.Result.Accepted));
                context.metricsReporter.report(metric);
                PermissionResponse permission;
                // Any result outside the three known kinds throws here, after the map was updated
                // and the metric sent, so the callback is skipped for it.
                if (result.equals(LegalProcessor.Input.Result.Missing.INSTANCE)) {
                    permission = PermissionResponse.MISSING;
                } else if (result.equals(LegalProcessor.Input.Result.Accepted.INSTANCE)) {
                    permission = PermissionResponse.ACCEPTED;
                } else if (result.equals(LegalProcessor.Input.Result.Dismissed.INSTANCE)) {
                    permission = PermissionResponse.DISMISSED;
                } else {
                    throw new UnhandledBranchException();
                }
                context.consentEvents.publish(new ConsentUpdate(promptKey.id, permission, timestamp));
            }
        }
        // The consumer runs after the map update, so it already sees this result stored.
        callback.accept(result);
        return UnitValue.INSTANCE;
    }
}
