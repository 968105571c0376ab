/*
 * Declares an empty class with no fields, methods or declared base type.
 */
package com.jaltevia.android.app.ui.adapter;

public class CCAdapter {
}
