/*
 * Serializes generated message objects to protobuf-style wire bytes and parses them back by
 * reflection, with one cached layout per message class. fields() resolves the layout's Java fields
 * and numbers on first use, and toByteArray, both mergeFrom overloads and makeImmutable walk that
 * list in objects order. Writing gives every non-default value, and each list element, its own
 * tagged record, while reading finds each record's field by number. Nested messages are delegated
 * to GeneratedMessage's toByteArray and parseFrom.
 */
package com.belrorix.camerakit.internal;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The layout of a generated message: its fields, named in objects in field-number order (a Class
 * after a repeated field names its element message type). The layout string the messages carry is
 * empty, so the wire layout is read from the fields themselves: the number from the class's
 * NAME_FIELD_NUMBER constant (else the field's place among the names), the wire type from the
 * field's Java type. Fields holding their default value are not written.
 */
public final class MessageInfo {
    /**
     * Shared by all threads; on a concurrent miss the layout may be built twice, and the later put
     * is kept.
     */
    private static final Map<Class<?>, MessageInfo> CACHE = new ConcurrentHashMap<>();

    public final Object defaultInstance;
    public final String info;
    /**
     * Field names, each optionally followed by a Class; other entries and empty strings are
     * skipped.
     */
    public final Object[] objects;
    /**
     * Built on first use; volatile so that other threads see only a finished list.
     */
    private volatile List<FieldInfo> fields;

    public MessageInfo(Object defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        // A null array becomes empty: there are no fields, so writes yield no bytes and reads skip
        // every record.
        this.objects = objects == null ? new Object[0] : objects;
    }

    /** The layout of a message class, asked once from its dynamic method. */
    public static MessageInfo of(GeneratedMessage message) {
        MessageInfo info = CACHE.get(message.getClass());
        if (info == null) {
            info = (MessageInfo) message.dynamicMethod(MethodToInvoke.BUILD_MESSAGE_INFO);
            CACHE.put(message.getClass(), info);
        }
        return info;
    }

    public static MessageInfo schemaFor(Class<?> type) {
        return of(GeneratedMessage.getDefaultInstance(type));
    }

    static final class FieldInfo {
        final Field field;
        final int number;
        final Class<?> elementType;

        FieldInfo(Field field, int number, Class<?> elementType) {
            this.field = field;
            this.number = number;
            this.elementType = elementType;
        }
    }

    /**
     * Drops one trailing underscore and puts an underscore before each capital, so lensId_ gives
     * LENS_ID_FIELD_NUMBER.
     */
    private static String constantName(String fieldName) {
        String name = fieldName.endsWith("_") ? fieldName.substring(0, fieldName.length() - 1) : fieldName;
        StringBuilder sb = new StringBuilder();
        for (char c : name.toCharArray()) {
            if (Character.isUpperCase(c)) sb.append('_');
            sb.append(Character.toUpperCase(c));
        }
        return sb.append("_FIELD_NUMBER").toString();
    }

    private List<FieldInfo> fields() {
        List<FieldInfo> result = fields;
        if (result != null) return result;
        result = new ArrayList<>();
        Class<?> type = defaultInstance.getClass();
        // Counts each non-empty name, even one later dropped, so with names a_, b_, c_ and b_
        // missing, c_ still falls back to 3.
        int place = 0;
        for (int i = 0; i < objects.length; i++) {
            if (!(objects[i] instanceof String) || ((String) objects[i]).isEmpty()) continue;
            place++;
            String name = (String) objects[i];
            Field field;
            try {
                field = type.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                continue;
            }
            if (Modifier.isStatic(field.getModifiers())) continue;
            field.setAccessible(true);
            int number = place;
            try {
                // A NAME_FIELD_NUMBER constant, when found, replaces the positional number;
                // getInt(null) reads it as a static.
                Field constant = type.getDeclaredField(constantName(name));
                constant.setAccessible(true);
                number = constant.getInt(null);
            } catch (ReflectiveOperationException ignored) {
                // no constant: the field's place among the names
            }
            // A Class right after the name becomes the element type, and the next pass skips that
            // entry as a non-name.
            Class<?> elementType = i + 1 < objects.length && objects[i + 1] instanceof Class ? (Class<?>) objects[i + 1] : null;
            result.add(new FieldInfo(field, number, elementType));
        }
        fields = result;
        return result;
    }

    private static Object get(FieldInfo f, Object message) {
        try {
            return f.field.get(message);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(FieldInfo f, Object message, Object value) {
        try {
            f.field.set(message, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Copies the fields of source that hold a value into target; lists are appended. */
    public void mergeFrom(Object target, Object source) {
        // Scalars are copied only when they are not default in source, so a 0, false, empty or
        // null value there never clears target.
        for (FieldInfo f : fields()) {
            Object value = get(f, source);
            if (value instanceof List) {
                // An empty source list leaves target's field untouched, not even swapped for a
                // mutable copy.
                if (((List) value).isEmpty()) continue;
                List list = mutableList(f, target);
                list.addAll((List) value);
            } else if (!isDefault(value)) {
                set(f, target, value);
            }
        }
    }

    /** Freezes the message's lists. */
    public void makeImmutable(Object message) {
        for (FieldInfo f : fields()) {
            Object value = get(f, message);
            if (value instanceof MutableListBase) ((MutableListBase) value).makeImmutable();
        }
    }

    /**
     * Reuses the field's list only when it is a still-mutable MutableListBase; otherwise a copy
     * replaces it, so a frozen list never changes in place.
     */
    private static List mutableList(FieldInfo f, Object message) {
        Object value = get(f, message);
        if (value instanceof MutableListBase && ((MutableListBase) value).isMutable) return (List) value;
        MutableListBase copy = new MutableListBase();
        if (value != null) copy.addAll((List) value);
        set(f, message, copy);
        return copy;
    }

    private static boolean isDefault(Object value) {
        if (value == null) return true;
        // Both the double and long views must be zero: 0.5 has long 0 but is not default, NaN is
        // not default, and -0.0 is.
        if (value instanceof Number) return ((Number) value).doubleValue() == 0 && ((Number) value).longValue() == 0;
        if (value instanceof Boolean) return !(Boolean) value;
        if (value instanceof String) return ((String) value).isEmpty();
        if (value instanceof byte[]) return ((byte[]) value).length == 0;
        if (value instanceof List) return ((List) value).isEmpty();
        // Enums and nested messages are never default, so they are always written, even an enum's
        // first constant.
        return false;
    }

    // ----- writing -----

    private static void varint(ByteArrayOutputStream out, long value) {
        // Writes seven bits per byte, low group first, with the high bit set on all but the last:
        // 300 writes 0xAC then 0x02, and negatives take ten bytes.
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }

    private static void fixed(ByteArrayOutputStream out, long value, int bytes) {
        for (int i = 0; i < bytes; i++) out.write((int) (value >>> (8 * i)));
    }

    private static void tag(ByteArrayOutputStream out, int number, int wireType) {
        // The key is the field number shifted left three bits with the wire type in the low three,
        // so field 2 with wire type 2 gives 0x12.
        varint(out, ((long) number << 3) | wireType);
    }

    private static void lengthDelimited(ByteArrayOutputStream out, int number, byte[] bytes) {
        tag(out, number, 2);
        varint(out, bytes.length);
        out.write(bytes, 0, bytes.length);
    }

    private static void writeValue(ByteArrayOutputStream out, int number, Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            tag(out, number, 0);
            varint(out, ((Number) value).intValue());
        } else if (value instanceof Long) {
            tag(out, number, 0);
            varint(out, (Long) value);
        } else if (value instanceof Boolean) {
            tag(out, number, 0);
            varint(out, (Boolean) value ? 1 : 0);
        } else if (value instanceof Float) {
            // Floats use wire type 5 with four little-endian bytes, and doubles use wire type 1
            // with eight.
            tag(out, number, 5);
            fixed(out, Float.floatToIntBits((Float) value), 4);
        } else if (value instanceof Double) {
            tag(out, number, 1);
            fixed(out, Double.doubleToLongBits((Double) value), 8);
        } else if (value instanceof String) {
            lengthDelimited(out, number, ((String) value).getBytes(StandardCharsets.UTF_8));
        } else if (value instanceof byte[]) {
            lengthDelimited(out, number, (byte[]) value);
        } else if (value instanceof GeneratedMessage) {
            lengthDelimited(out, number, ((GeneratedMessage) value).toByteArray());
        } else if (value instanceof Enum) {
            tag(out, number, 0);
            // Written by declaration ordinal, so reordering an enum's constants changes its
            // encoding.
            varint(out, ((Enum) value).ordinal());
        } else {
            throw new IllegalArgumentException("Cannot write field " + number + " of type " + value.getClass());
        }
    }

    public byte[] toByteArray(Object message) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Fields go out in the order of objects, not sorted by number.
        for (FieldInfo f : fields()) {
            Object value = get(f, message);
            if (isDefault(value)) continue;
            if (value instanceof List) {
                // Each element gets its own tag, so repeated fields are never packed.
                for (Object element : (List) value) writeValue(out, f.number, element);
            } else {
                writeValue(out, f.number, value);
            }
        }
        return out.toByteArray();
    }

    // ----- reading -----

    private static Object read(CodedInput input, int wireType, Class<?> type, Class<?> elementType) throws IoFailureException {
        // Picks the Java result from the field's declared type, or from the element type for
        // lists, which pass type null.
        switch (wireType) {
            case 0: {
                // A varint becomes a Long, a Boolean (non-zero is true) or, for any other type, an
                // int truncated from 64 bits.
                long v = input.readRawVarint64();
                if (type == long.class || type == Long.class) return v;
                if (type == boolean.class || type == Boolean.class) return v != 0;
                return (int) v;
            }
            case 1: {
                // Fixed-width values become a Long or an Integer for matching integral fields, and
                // a Double or a Float otherwise.
                long v = input.readFixed64();
                if (type == long.class || type == Long.class) return v;
                return Double.longBitsToDouble(v);
            }
            case 5: {
                int v = input.readFixed32();
                if (type == int.class || type == Integer.class) return v;
                return Float.intBitsToFloat(v);
            }
            case 2: {
                byte[] bytes = input.readBytes();
                // A list with no element Class has a null target here and so falls through to a
                // String.
                Class<?> target = elementType != null ? elementType : type;
                if (target != null && GeneratedMessage.class.isAssignableFrom(target)) {
                    GeneratedMessage prototype = GeneratedMessage.getDefaultInstance(target);
                    if (prototype == null) {
                        try {
                            Class.forName(target.getName(), true, target.getClassLoader());
                        } catch (ClassNotFoundException e) {
                            throw new IoFailureException(e.toString());
                        }
                        prototype = GeneratedMessage.getDefaultInstance(target);
                    }
                    return GeneratedMessage.parseFrom(prototype, bytes);
                }
                // byte[] fields keep the raw bytes; any other length-delimited value is decoded as
                // UTF-8.
                if (target == byte[].class) return bytes;
                return new String(bytes, StandardCharsets.UTF_8);
            }
            default:
                throw new IoFailureException("Unsupported wire type " + wireType);
        }
    }

    public void mergeFrom(Object message, byte[] bytes) throws IoFailureException {
        CodedInput input = new CodedInput(bytes, 0, bytes.length);
        List<FieldInfo> all = fields();
        while (true) {
            int tag = input.readTag();
            if (tag == 0) return;
            FieldInfo field = null;
            for (FieldInfo f : all) {
                if (f.number == (tag >>> 3)) {
                    field = f;
                    break;
                }
            }
            if (field == null) {
                // Unknown numbers are skipped; when skipField returns false, parsing stops quietly
                // with what has been read.
                if (!input.skipField(tag)) return;
                continue;
            }
            Class<?> type = field.field.getType();
            // Repeated values append one element per record onto any existing list, while single
            // fields are overwritten, so the last record wins.
            if (List.class.isAssignableFrom(type)) {
                mutableList(field, message).add(read(input, tag & 7, null, field.elementType));
            } else {
                set(field, message, read(input, tag & 7, type, null));
            }
        }
    }
}
