/*
 * Marker event with no fields; only its type is meaningful.
 */
package com.jaltevia.android.app.event;

public class RefushEvent {
}
