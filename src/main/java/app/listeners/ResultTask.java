/*
 * Task contract that handles an incoming message and registers result listeners, either directly
 * or to run on a given Executor.
 */
package app.listeners;

import com.google.firebase.messaging.d0_2;

import java.util.concurrent.Executor;

public interface ResultTask {

    void handleMessage(d0_2 message);

    void addResultListener(ResultListener etc);

    void addResultListenerOn(Executor executor, ResultListener etc);
    
}
