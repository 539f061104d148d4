/*
 * Mapper that sends each ModelState request to the client component's executor together with the
 * fixed config supplier and action, returning whatever execute returns.
 */
package com.belrorix.camerakit.internal;

public final class RequestDispatcher implements Mapper {
    public final ClientHolder client;
    public final Supplier config;
    public final Function12 action;

    public RequestDispatcher(ClientHolder client, Supplier config, Function12 action) {
        this.client = client;
        this.config = config;
        this.action = action;
    }

    @Override // com.belrorix.camerakit.internal.Mapper
    public final Object apply(Object obj) {
        ModelState request = (ModelState) obj;
        Preconditions2.checkParameterNotNull(request, "request");
        // The executor is looked up through client.component on every call, so it follows whatever
        // component the holder has at that moment.
        return this.client.component.executor().execute(request, this.config, this.action);
    }
}
