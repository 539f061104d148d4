/*
 * Checks LegalResultMapper by subscribing to the Observable it returns for each legal prompt
 * result and collecting what it emits. The mapper has to complete during subscribe itself.
 */
package com.belrorix.camerakit.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belrorix.camerakit.LegalProcessor;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** A legal prompt's answer as the lens gate reads it: accepted opens, dismissed closes, missing says nothing. */
public class LegalResultMapperTest {

    private static List<Object> valuesOf(LegalProcessor.Input.Result result) {
        List<Object> values = new ArrayList<>();
        // A one-element array lets the anonymous observer set a flag that the enclosing method
        // reads.
        boolean[] completed = new boolean[1];
        ((Observable) LegalResultMapper.INSTANCE.apply(result)).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(Object value) {
                values.add(value);
            }

            @Override
            public void onError(Throwable error) {
                // Any error fails the test at once instead of being collected as a value.
                throw new AssertionError(error);
            }

            @Override
            public void onComplete() {
                completed[0] = true;
            }
        });
        // This check comes right after subscribe, so an Observable that completes later on another
        // thread fails here.
        assertTrue(completed[0]);
        return values;
    }

    @Test
    public void acceptedOpensDismissedClosesMissingSaysNothing() {
        assertEquals(List.of(true), valuesOf(LegalProcessor.Input.Result.Accepted.INSTANCE));
        assertEquals(List.of(false), valuesOf(LegalProcessor.Input.Result.Dismissed.INSTANCE));
        // Missing completes without emitting, as the empty list together with the completion check
        // shows.
        assertEquals(List.of(), valuesOf(LegalProcessor.Input.Result.Missing.INSTANCE));
    }
}
