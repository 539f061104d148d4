package com.belrorix.camerakit.internal;

public final class EnumTypeAdapterFactory implements TypeAdapterFactory {
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public TypeAdapter create(JsonContext jsonContext, TypeToken typeToken) {
        Class<?> rawType = typeToken.rawType;
        if (!Enum.class.isAssignableFrom(rawType) || rawType == Enum.class) {
            return null;
        }
        if (!rawType.isEnum()) {
            rawType = rawType.getSuperclass(); // handle anonymous subclasses
        }
        return new EnumNameAdapter(rawType);
    }
}
