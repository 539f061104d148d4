/*
 * Subscription body for one lens request: it parses the request body as SelectedTextRangeParams,
 * sends a TextSelection with that start and end to the handler's selectionUpdates when parsing
 * returns a value, then emits one LensResponse that echoes the request's id, url and headers with
 * an empty body.
 */
package com.belrorix.camerakit.internal;

import java.io.ByteArrayInputStream;

public final class RequestResponseHandler implements ObservableOnSubscribe {

    public final TextInputHandler handler;
    public final LensRequest request;

    public RequestResponseHandler(TextInputHandler textInputHandler, LensRequest lensRequest) {
        this.handler = textInputHandler;
        this.request = lensRequest;
    }

    @Override
    public final void subscribe(ObservableCreateEmitter emitter) {
        TextInputHandler handler2 = this.handler;
        Preconditions2.checkNotNullParameter(handler2, "this$0");
        LensRequest request2 = this.request;
        Preconditions2.checkNotNullParameter(request2, "$request");
        ByteArrayInputStream inputStream = new ByteArrayInputStream(request2.body);
        SelectedTextRangeParams location =
                (SelectedTextRangeParams) handler2.parser.parse(inputStream, SelectedTextRangeParams.class);
        // A null parse result skips the selection update, but the response is still emitted.
        if (location != null) {
            handler2.selectionUpdates.accept(new TextSelection(location.getStart(), location.getEnd()));
        }
        LensResponse response = new LensResponse(request2.id, request2.url, "", EmptyBytes.EMPTY, request2.headers, java.util.Collections.emptyMap());
        // Only onNext is called here.
        emitter.onNext(response);
    }
}
