/*
 * Rebuilds an om3 from a Bundle by copying each entry into a b02 builder and handing that builder
 * to the om3 constructor. Every key is the base-36 string of a small integer, so field 10 is read
 * under "a" and field 1000 under "rs". Text and Uri entries, and the bundle under key 1000, are
 * read unconditionally and stay null when absent. The nested bundles under keys 8 and 9 and every
 * primitive entry are copied only when their key is present; otherwise the builder keeps its own
 * value.
 */
package com.belrorix.camerakit.internal;

import android.net.Uri;
import android.os.Bundle;

public final class BundleMetadataDecoder implements bv3 {

    @Override
    public final c64 d(Bundle bundle) {
        om3 m = om3.H;

        b02 b = new b02();
        // Keys 0 to 6 are single digits in base 36, so these read entries "0" through "6"; a
        // missing key leaves the field null.
        b.a = bundle.getCharSequence(Integer.toString(0, 36));
        b.b = bundle.getCharSequence(Integer.toString(1, 36));
        b.c = bundle.getCharSequence(Integer.toString(2, 36));
        b.d = bundle.getCharSequence(Integer.toString(3, 36));
        b.e = bundle.getCharSequence(Integer.toString(4, 36));
        b.f = bundle.getCharSequence(Integer.toString(5, 36));
        b.g = bundle.getCharSequence(Integer.toString(6, 36));
        b.h = (Uri) bundle.getParcelable(Integer.toString(7, 36));

        // Field 10 becomes key "a"; the array is cloned below so the builder never shares the
        // array held in the Bundle.
        byte[] byteArray = bundle.getByteArray(Integer.toString(10, 36));
        // Key 29 is "t"; presence is checked first because getInt returns 0 for a missing key, and
        // null keeps an absent value apart from a stored 0.
        Integer valueOf = bundle.containsKey(Integer.toString(29, 36))
                ? Integer.valueOf(bundle.getInt(Integer.toString(29, 36))) : null;

        b.k = byteArray != null ? (byte[]) byteArray.clone() : null;
        b.l = valueOf;
        b.m = (Uri) bundle.getParcelable(Integer.toString(11, 36));

        // Keys 22, 23, 24, 27, 28 and 30 are "m", "n", "o", "r", "s" and "u" in base 36.
        b.x = bundle.getCharSequence(Integer.toString(22, 36));
        b.y = bundle.getCharSequence(Integer.toString(23, 36));
        b.z = bundle.getCharSequence(Integer.toString(24, 36));
        b.C = bundle.getCharSequence(Integer.toString(27, 36));
        b.D = bundle.getCharSequence(Integer.toString(28, 36));
        b.E = bundle.getCharSequence(Integer.toString(30, 36));

        // Key 1000 is "rs" in base 36 (27 × 36 + 28 = 1000); this nested Bundle is stored as it
        // is, not decoded.
        b.F = bundle.getBundle(Integer.toString(1000, 36));

        // Nested bundles under keys 8 and 9 are decoded through qu3.a; a missing key or a null
        // value leaves the field unset instead of failing.
        if (bundle.containsKey(Integer.toString(8, 36))) {
            Bundle bb = bundle.getBundle(Integer.toString(8, 36));
            if (bb != null) {
                b.i = (qu3) qu3.a.d(bb);
            }
        }
        if (bundle.containsKey(Integer.toString(9, 36))) {
            Bundle bb = bundle.getBundle(Integer.toString(9, 36));
            if (bb != null) {
                b.j = (qu3) qu3.a.d(bb);
            }
        }

        // Primitive fields are written only when their key is present, so an absent key keeps
        // whatever b02 starts with rather than getInt's 0 or getBoolean's false.
        if (bundle.containsKey(Integer.toString(12, 36))) {
            b.n = bundle.getInt(Integer.toString(12, 36));
        }
        if (bundle.containsKey(Integer.toString(13, 36))) {
            b.o = bundle.getInt(Integer.toString(13, 36));
        }
        if (bundle.containsKey(Integer.toString(14, 36))) {
            b.p = bundle.getInt(Integer.toString(14, 36));
        }
        if (bundle.containsKey(Integer.toString(15, 36))) {
            b.q = bundle.getBoolean(Integer.toString(15, 36));
        }
        if (bundle.containsKey(Integer.toString(16, 36))) {
            b.r = bundle.getInt(Integer.toString(16, 36));
        }
        if (bundle.containsKey(Integer.toString(17, 36))) {
            b.s = bundle.getInt(Integer.toString(17, 36));
        }

        if (bundle.containsKey(Integer.toString(18, 36))) {
            b.t = bundle.getInt(Integer.toString(18, 36));
        }
        if (bundle.containsKey(Integer.toString(19, 36))) {
            b.u = bundle.getInt(Integer.toString(19, 36));
        }
        if (bundle.containsKey(Integer.toString(20, 36))) {
            b.v = bundle.getInt(Integer.toString(20, 36));
        }
        if (bundle.containsKey(Integer.toString(21, 36))) {
            b.w = bundle.getInt(Integer.toString(21, 36));
        }
        if (bundle.containsKey(Integer.toString(25, 36))) {
            b.A = bundle.getInt(Integer.toString(25, 36));
        }
        if (bundle.containsKey(Integer.toString(26, 36))) {
            b.B = bundle.getInt(Integer.toString(26, 36));
        }

        return new om3(b);
    }
}
