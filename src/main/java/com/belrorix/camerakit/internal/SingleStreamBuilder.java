/*
 * Builds a ScheduleSourceFactory from the source after running it through a StreamMapper that
 * holds this builder, which gives the mapper access to the public source and options fields.
 */
package com.belrorix.camerakit.internal;

public final class SingleStreamBuilder implements Builder {
    public final Observable source;
    public final ConditionalSubscribeFunction options;

    public SingleStreamBuilder(Observable observable, ConditionalSubscribeFunction consumer) {
        this.source = observable;
        this.options = consumer;
    }

    @Override
    public final Object build() {
        StreamMapper function = new StreamMapper(this);
        BitmapReservoirDataSource result = source.S(function).R();
        return new ScheduleSourceFactory(result);
    }
}
