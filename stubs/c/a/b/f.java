/*
 * Stand-in for the shrunk Kotlin runtime null checks that the animation classes call. It hands on
 * to kotlin.jvm.internal.Intrinsics from kotlin-stdlib.
 */
package c.a.b;

import kotlin.jvm.internal.Intrinsics;

public class f {
    /** Throws the NullPointerException for the non-null parameter with this name. */
    public static void a(String paramName) {
        Intrinsics.checkNotNullParameter(null, paramName);
    }

    public static void a(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
