/*
 * Emits the elements of an iterator to one subscriber, either unbounded or within the demand held
 * in the inherited counter. Both paths check cancellation between every iterator call and every
 * emission. Iterator exceptions go to onError after fatal ones are rethrown.
 */
package com.belrorix.camerakit.internal;

import java.util.Iterator;

public final class IterableSubscription extends IteratorSubscriptionBase {
    public final Subscriber downstream;

    public IterableSubscription(Subscriber downstream2, Iterator iteratorProducer) {
        super(iteratorProducer);
        this.downstream = downstream2;
    }

    /**
     * The unbounded path emits until hasNext returns false and then completes. It calls next
     * before any hasNext, so at least one element must remain on entry.
     */
    @Override
    public void drain() {
        Iterator internalIterator = this.iterator;
        Subscriber collector = this.downstream;

        boolean hasNextFlag;
        do {
            if (cancelled) {
                return;
            }

            Object fetchedElement;
            try {
                fetchedElement = internalIterator.next();
            } catch (Throwable exceptionDetail) {
                // throwIfFatal rethrows fatal errors, and any other error ends the stream through
                // onError with no further calls.
                ErrorReporter.throwIfFatal(exceptionDetail);
                collector.onError(exceptionDetail);
                return;
            }

            if (cancelled) {
                return;
            }
            // Downstream never receives null, so a null element ends the stream with an error.
            if (fetchedElement == null) {
                String errorText = "Iterator.next() returned a null value";
                NullPointerException expectedException = new NullPointerException(errorText);
                collector.onError(expectedException);
                return;
            }

            collector.onNext(fetchedElement);

            // onNext may have cancelled, so the flag is checked again before the iterator is
            // touched.
            if (cancelled) {
                return;
            }

            try {
                hasNextFlag = internalIterator.hasNext();
            } catch (Throwable exceptionDetail) {
                ErrorReporter.throwIfFatal(exceptionDetail);
                collector.onError(exceptionDetail);
                return;
            }
        } while (hasNextFlag);

        // A cancel that arrives during the last hasNext suppresses completion.
        if (!cancelled) {
            collector.onComplete();
        }
    }

    /**
     * Sends at most pressCount items per round, where counter tracks the items sent in this round.
     * The round ends early on exhaustion, error or cancellation.
     */
    @Override
    public void drainBounded(long pressCount) {
        Iterator iterationProvider = this.iterator;
        Subscriber taskReceiver = this.downstream;

        for (;;) {
            long counter = 0L;
            for (;;) {
                if (counter != pressCount) {
                    if (cancelled) {
                        return;
                    }

                    Object nextElement;
                    try {
                        nextElement = iterationProvider.next();
                    } catch (Throwable err) {
                        ErrorReporter.throwIfFatal(err);
                        taskReceiver.onError(err);
                        return;
                    }

                    if (cancelled) {
                        return;
                    }

                    if (nextElement == null) {
                        String errorMsg = "Iterator.next() returned a null value";
                        NullPointerException noValue = new NullPointerException(errorMsg);
                        taskReceiver.onError(noValue);
                        return;
                    }

                    taskReceiver.onNext(nextElement);

                    if (cancelled) {
                        return;
                    }

                    boolean hasMoreElements;
                    try {
                        hasMoreElements = iterationProvider.hasNext();
                    } catch (Throwable disposalError) {
                        ErrorReporter.throwIfFatal(disposalError);
                        taskReceiver.onError(disposalError);
                        return;
                    }

                    // Exhaustion completes the stream at once, without waiting for the remaining
                    // demand to be used.
                    if (!hasMoreElements) {
                        if (!cancelled) {
                            taskReceiver.onComplete();
                        }
                        return;
                    }
                    counter += 1L;
                    continue;
                }

                // All requested items were emitted; re-read the outstanding demand
                pressCount = this.get();
                // If no new requests arrived, the sent count is subtracted. With a demand of 3 and
                // 3 sent, the counter drops to 0 and the method returns. If 2 more had been
                // requested, get returns 5, which differs from counter, so the inner loop sends 2
                // more before checking again.
                if (counter == pressCount) {
                    pressCount = addAndGet(-counter);
                    if (pressCount == 0L) {
                        return;
                    }
                    // Requests that land during the subtraction leave a positive remainder, so the
                    // outer loop restarts with counter at zero and that remainder as the new
                    // limit.
                    break;
                }
            }
        }
    }
}
