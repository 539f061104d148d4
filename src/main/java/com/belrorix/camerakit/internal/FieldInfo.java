/*
 * Immutable record of one reflected field, together with the Gson, TypeAdapter and TypeToken used
 * with it and its name and flags.
 */
package com.belrorix.camerakit.internal;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;

public final class FieldInfo {

    public final Field field;

    public final boolean optional;

    public final TypeAdapter converter;

    public final Gson mapper;

    public final TypeToken validator;
    public final boolean nullable;
    public final String name;

    public final boolean serialized;
    public final boolean deprecated;

    /**
     * Arguments map by position as follows: str to name, z2 to serialized, z3 to deprecated, z4 to
     * optional and z5 to nullable. Because this order differs from the field order, callers must
     * keep it.
     */
    public FieldInfo(String str, boolean z2, boolean z3, Field field, boolean z4, TypeAdapter typeAdapter, Gson jsonContext, TypeToken typeToken, boolean z5) {
        this.field = field;
        this.optional = z4;
        this.converter = typeAdapter;
        this.mapper = jsonContext;
        this.validator = typeToken;
        this.nullable = z5;
        this.name = str;
        this.serialized = z2;
        this.deprecated = z3;
    }
}
