/*
 * Marker event with no fields; only its type carries meaning.
 */
package com.jaltevia.android.app.event;

public class DialogEvent {
    public DialogEvent() {
    }
}
