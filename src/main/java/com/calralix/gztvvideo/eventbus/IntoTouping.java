/*
 * A value holder with no fields; only its type carries meaning.
 */
package com.calralix.gztvvideo.eventbus;

public class IntoTouping {
}
