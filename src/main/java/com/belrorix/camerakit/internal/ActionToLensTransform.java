/*
 * Turns one page-loading Action into an Observable of lens UI state. It numbers the action's items
 * as preset images, picks a page strategy from the action's subtype, runs that strategy against
 * the media-processor session held by sessionHolder, and pairs the mapped result with lensCore. A
 * ShownState for the action id is passed to Observable.x ahead of the combined stream.
 */
package com.belrorix.camerakit.internal;

import java.util.ArrayList;

public final class ActionToLensTransform extends LambdaBase implements Function12 {
    public final ua4 ioScheduler;
    public final ServiceLocator sessionHolder;
    public final Observable lensCore;

    public ActionToLensTransform(ua4 ioScheduler, ServiceLocator sessionHolder, Observable lensCore) {
        super(1);
        this.ioScheduler = ioScheduler;
        this.sessionHolder = sessionHolder;
        this.lensCore = lensCore;
    }

    @Override
    public final Object invoke(Object obj) {
        Action action = (Action) obj;
        Preconditions2.checkNotNullParameter(action, "action");
        Iterable items = action.getItems();
        ArrayList images = new ArrayList(od2.d(items));
        int index = 0;
        // Each item becomes a PresetImage whose ValidLensId is its zero-based position as text, so
        // the third item gets id "2" and index 2.
        for (Object item : items) {
            int nextIndex = index + 1;
            // index turns negative only if the count wraps past Integer.MAX_VALUE items.
            if (index < 0) {
                throw new ArithmeticException("Index overflow has happened.");
            }
            ContentUriHolder it = (ContentUriHolder) item;
            String id = String.valueOf(index);
            images.add(new PresetImage(new ValidLensId(id), it, index));
            index = nextIndex;
        }
        ua4 observed = this.ioScheduler.Q(SchedulerMapping.INSTANCE);
        // Subtypes are tested in this order; an Action that matches none of the six leaves null
        // and ends in the throw below.
        PagesState mediaProcessor = action instanceof LoadInitialAction ? new InitialPageState(observed) : action instanceof RefreshAction ? new RefreshPageState(observed) : action instanceof LoadAllAction ? new AllPageRequest(observed) : action instanceof LoadNextPageAction ? new SingleLoadNextPage(observed) : action instanceof LoadMultiplePagesAction ? new MultiplePagesState(observed) : action instanceof LoadVideosAction ? new VideosState(observed) : null;
        if (mediaProcessor == null) {
            throw new wx3();
        }
        MediaProcessorSession session = this.sessionHolder.session;
        SessionAwaitTask awaitTask = new SessionAwaitTask(session);
        // Waits on the session through SessionAwaitTask, applies the session's debugTransform,
        // resolves requirements with the chosen strategy, then maps the outcome together with the
        // action and the numbered images.
        ua4 mapped = new if5(awaitTask).E(session.sessionConfig.debugTransform).S(new RequirementsResolver(mediaProcessor)).Q(new MediaResultMapper(action, images));
        LensCoreMediaPairing lensCoreOrMediaPair = LensCoreMediaPairing.INSTANCE;
        Observable combined = Observable.u(new BiFunctionAdapter(lensCoreOrMediaPair), this.lensCore, mapped);
        return Observable.x(Observable.just(new ShownState(action.getId(), null, false, 14)), combined).M();
    }
}
