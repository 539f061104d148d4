/*
 * Tests the disposable container's lifetime rules with actions that count their disposals.
 * Disposing the container disposes each member once, repeated disposal adds nothing, and anything
 * added later is disposed at once and refused. remove disposes what it takes out; delete takes it
 * out without disposing it.
 */
package com.belrorix.camerakit.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

public class SessionFactoryTest {

    private static Disposable counting(AtomicInteger disposals) {
        return Disposable.fromAction(disposals::incrementAndGet);
    }

    @Test
    public void disposingTheContainerDisposesEachResourceOnceAndLaterOnesAtOnce() {
        AtomicInteger disposals = new AtomicInteger();
        SessionFactory session = new SessionFactory();
        session.add(counting(disposals));
        session.add(counting(disposals));

        // The second dispose must not dispose the two members again, so the count stays 2.
        session.dispose();
        session.dispose();
        assertEquals(2, disposals.get());

        // The disposed container refuses the addition and disposes it at once, raising the count
        // to 3.
        assertFalse(session.add(counting(disposals)));
        assertEquals(3, disposals.get());
    }

    @Test
    public void removeDisposesWhatItTakesOutAndDeleteDoesNot() {
        AtomicInteger removed = new AtomicInteger();
        AtomicInteger deleted = new AtomicInteger();
        Disposable first = counting(removed);
        Disposable second = counting(deleted);
        SessionFactory session = new SessionFactory(first, second);

        assertTrue(session.remove(first));
        assertTrue(session.delete(second));
        // Both members are already out, so this dispose touches neither: removed stays 1 from
        // remove, and deleted stays 0.
        session.dispose();

        assertEquals(1, removed.get());
        assertEquals(0, deleted.get());
    }
}
