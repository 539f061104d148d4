/*
 * Gives the lens code null checks that hand back their argument, so a check can wrap an expression
 * inline, plus null-safe equality, int comparison and helpers for an uninitialized lateinit
 * property. The many aliases each forward to one of four message styles (parameter, bare message,
 * property or expression), and every one of those ends in the private require helper. Only null
 * fails a check; any non-null value passes and is returned as given.
 */
package com.belrorix.camerakit.internal;

import kotlin.UninitializedPropertyAccessException;

/**
 * Null and equality checks that the lens code calls on its parameters, expression values and
 * properties. A failed null check throws NullPointerException naming what was null.
 */
public final class Preconditions2 {
    private Preconditions2() {
    }

    /**
     * The single place the null checks throw: the message is what followed directly by name, so a
     * null parameter called "lens" yields "Parameter specified as non-null is null: lens".
     */
    private static <T> T require(T value, String what, String name) {
        if (value == null) {
            throw new NullPointerException(what + name);
        }
        return value;
    }

    /**
     * Returns the value itself so a caller can check and assign in one expression; all the
     * parameter aliases below route here and share this message.
     */
    public static <T> T checkNotNullParameter(T value, String name) {
        return require(value, "Parameter specified as non-null is null: ", name);
    }

    public static <T> T checkParameterNotNull(T value, String name) {
        return checkNotNullParameter(value, name);
    }

    public static <T> T checkParameterIsNotNull(T value, String name) {
        return checkNotNullParameter(value, name);
    }

    public static <T> T checkNotNullParam(T value, String name) {
        return checkNotNullParameter(value, name);
    }

    public static <T> T checkNotNullArg(T value, String name) {
        return checkNotNullParameter(value, name);
    }

    public static <T> T checkNotNullArgument(T value, String name) {
        return checkNotNullParameter(value, name);
    }

    public static <T> T checkArgumentNotNull(T value, String name) {
        return checkNotNullParameter(value, name);
    }

    public static <T> T checkParameter(T value, String name) {
        return checkNotNullParameter(value, name);
    }

    public static <T> T requireParam(T value, String name) {
        return checkNotNullParameter(value, name);
    }

    public static <T> T requireNotNullParameter(T value, String name) {
        return checkNotNullParameter(value, name);
    }

    /**
     * Without a caller message the prefix is empty and the exception text is just "value is null".
     */
    public static <T> T checkNotNull(T value) {
        return require(value, "", "value is null");
    }

    /**
     * The message becomes the whole exception text; a null message turns into the text "null"
     * through string concatenation.
     */
    public static <T> T checkNotNull(T value, String message) {
        return require(value, "", message);
    }

    public static <T> T requireNonNull(T value, String message) {
        return checkNotNull(value, message);
    }

    public static <T> T checkValue(T value, String message) {
        return checkNotNull(value, message);
    }

    public static <T> T checkNotNullValue(T value, String message) {
        return checkNotNull(value, message);
    }

    public static <T> T checkValueNotNull(T value, String message) {
        return checkNotNull(value, message);
    }

    public static <T> T requireValue(T value, String message) {
        return checkNotNull(value, message);
    }

    public static <T> T requireNotNullValue(T value, String message) {
        return checkNotNull(value, message);
    }

    public static <T> T checkNotNullProperty(T value, String name) {
        return require(value, "Property is null: ", name);
    }

    /**
     * The expression text is followed by " must not be null", so "getView()" gives "getView() must
     * not be null".
     */
    public static <T> T checkNotNullExpressionValue(T value, String expression) {
        return require(value, "", expression + " must not be null");
    }

    public static <T> T checkExpressionNotNull(T value, String expression) {
        return checkNotNullExpressionValue(value, expression);
    }

    public static <T> T checkExpressionValueNotNull(T value, String expression) {
        return checkNotNullExpressionValue(value, expression);
    }

    public static <T> T checkExpressionValueIsNotNull(T value, String expression) {
        return checkNotNullExpressionValue(value, expression);
    }

    public static <T> T checkNotNullExpression(T value, String expression) {
        return checkNotNullExpressionValue(value, expression);
    }

    public static <T> T checkExpression(T value, String expression) {
        return checkNotNullExpressionValue(value, expression);
    }

    /**
     * Null equals only null; otherwise first's equals decides, so the result can differ from
     * second.equals(first) when an equals is not symmetric.
     */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static boolean equal(Object first, Object second) {
        return areEqual(first, second);
    }

    public static boolean objectsEqual(Object first, Object second) {
        return areEqual(first, second);
    }

    /**
     * Negative, zero or positive as first is below, equal to or above second, with no subtraction,
     * so extreme values cannot overflow.
     */
    public static int compare(int first, int second) {
        return Integer.compare(first, second);
    }

    /**
     * Always throws, naming the property: "camera" gives "lateinit property camera has not been
     * initialized".
     */
    public static void throwUninitializedPropertyAccess(String name) {
        throw new UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }

    public static void throwUninitialized(String name) {
        throwUninitializedPropertyAccess(name);
    }

    public static void throwUninitializedPropertyAccessException(String name) {
        throwUninitializedPropertyAccess(name);
    }
}
