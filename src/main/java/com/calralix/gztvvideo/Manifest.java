/*
 * Holds permission names as compile-time string constants in a nested class, so code can refer to
 * them by field.
 */
package com.calralix.gztvvideo;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.calralix.gztvvideo.permission.C2D_MESSAGE";
        public static final String MESSAGE="com.calralix.gztvvideo.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE="com.calralix.gztvvideo.permission.MIPUSH_RECEIVE";
    }
}
