/*
 * Gson factory that supplies an ObjectTypeAdapter, built with the Gson instance and the stored
 * ObjectMapper, only for the raw type Object. Returning null for every other type lets Gson
 * consult its other factories.
 */
package com.belrorix.camerakit.internal;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class ObjectTypeAdapterFactory implements TypeAdapterFactory{
    public final ObjectMapper objectMapper;
    public ObjectTypeAdapterFactory(ObjectMapper objectMapper){
        this.objectMapper=objectMapper;
    }
    @Override
    public final TypeAdapter create(Gson context,TypeToken type){
        if(type.rawType==Object.class){
            return new ObjectTypeAdapter(context,objectMapper);
        }
        return null;
    }
}
