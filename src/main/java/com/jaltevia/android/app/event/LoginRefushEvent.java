/*
 * Marker event with no fields; receivers react to its type alone.
 */
package com.jaltevia.android.app.event;

public class LoginRefushEvent {
}
