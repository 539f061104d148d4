/*
 * Gson TypeAdapter that delegates to the adapter held by a TypeAdapterHolder and, when reading,
 * checks the result against an expected class.
 */
package com.belrorix.camerakit.internal;

import java.io.IOException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.TypeAdapter;

public final class TypeCheckingAdapter extends TypeAdapter {

    public final TypeAdapterHolder holder;
    public final Class clazz;

    public TypeCheckingAdapter(TypeAdapterHolder typeAdapterHolder, Class cls) {
        this.holder = typeAdapterHolder;
        this.clazz = cls;
    }

    @Override
    public final Object read(JsonReader jsonReader2) throws IOException {
        Object read = this.holder.typeAdapter.read(jsonReader2);
        // Null passes unchecked. A value of another class fails with ParseFailureException; for
        // example, a String read where Integer is expected gives "Expected a java.lang.Integer but
        // was java.lang.String".
        if (read == null || this.clazz.isInstance(read)) {
            return read;
        }
        StringBuilder sb = new StringBuilder("Expected a ");
        sb.append(this.clazz.getName());
        sb.append(" but was ");
        sb.append(read.getClass().getName());
        throw new ParseFailureException(sb.toString());
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        // Writing is passed straight through with no type check.
        this.holder.typeAdapter.write(jsonWriter, obj);
    }
}
