package com.belrorix.camerakit.internal;

public final class TextInputHandler implements ConnectionSource, DisposableHandler {

    public final QualifiedSchedulers schedulers;
    public final JsonEncoder jsonSerializer;
    public final SerializedSubject keyboardRequests;
    public final SerializedSubject keyboardResults;
    public final SerializedSubject keyboardDismissals;
    public final SafeLazy firstLazy;
    public final SafeLazy secondLazy;

    public TextInputHandler(QualifiedSchedulers qualifiedSchedulers, JsonEncoder jsonSerializer) {
        Preconditions2.checkNotNull(qualifiedSchedulers, "qualifiedSchedulers");
        Preconditions2.checkNotNull(jsonSerializer, "jsonSerializer");
        this.schedulers = qualifiedSchedulers;
        this.jsonSerializer = jsonSerializer;
        // The subjects are created before the lazies, because the suppliers passed to the lazies
        // capture this handler.
        this.keyboardRequests = Subjects.create();
        this.keyboardResults = Subjects.create();
        this.keyboardDismissals = Subjects.create();
        this.firstLazy = new SafeLazy(new TextInputEventsSupplier(this));
        this.secondLazy = new SafeLazy(new TextInputTransportSupplier(this));
    }

    @Override
    public final Observable getEvents() {
        return (Observable) firstLazy.getValue();
    }

    @Override
    public final Observable getTransport() {
        return (Observable) secondLazy.getValue();
    }

    @Override
    public final boolean isAvailable() {
        // Reports itself as available unconditionally; which requests it takes is decided only by
        // canHandle.
        return true;
    }

    @Override
    public final boolean canHandle(LensRequest request) {
        return StringUtils2.startsWith(request.url, "app://textInput", false);
    }

    @Override
    public final void dispose() {
    }

    public final Observable handleRequest(LensRequest request) {
        Observable observable;
        // A method other than POST is rejected with "Unsupported request method" before the path
        // is looked at.
        if (!request.method.equals("POST")) {
            observable = Observable.ofValue(new BadRequestResponse(request, "Unsupported request method"));
        } else {
            String str = request.url;
            // Matching uses endsWith, so any URL that ends in "/requestKeyboard" takes this
            // branch, whatever comes before it. The result of KeyboardRequestTask is then mapped
            // by KeyboardRequestMapper.
            if (str.endsWith("/requestKeyboard")) {
                observable = Observable.ofCallable(new KeyboardRequestTask(this, request)).andThen(new KeyboardRequestMapper(this, request));
            } else if (str.endsWith("/dismissKeyboard")) {
                // The dismissal is emitted as soon as handleRequest is called, not when the
                // returned observable is subscribed. The reply echoes the id, URL and headers,
                // with an empty body.
                keyboardDismissals.emit(UnitValue.INSTANCE);
                observable = Observable.ofValue(new LensResponse(request.id, request.url, "", EmptyBytes.INSTANCE, request.headers, java.util.Collections.emptyMap()));
            } else {
                observable = str.endsWith("/selectedTextRange") ? Observable.ofCallable(new RequestResponseHandler(this, request)) : Observable.ofValue(new BadRequestResponse(request, "Unsupported request path"));
            }
        }
        return observable;
    }

    @Override
    public final Consumer3 getInput() {
        ValueSink keyboardRequests = this.keyboardRequests;
        // Each call returns a new consumer that forwards every value to keyboardRequests;
        // getConfig does the same for keyboardResults.
        return obs -> keyboardRequests.emit(obs);
    }

    @Override
    public final Consumer3 getConfig() {
        ValueSink keyboardResults = this.keyboardResults;
        return obs -> keyboardResults.emit(obs);
    }
}
