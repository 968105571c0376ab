/*
 * Event carrying one int tab index, stored without a range check.
 */
package com.jaltevia.android.app.event;

public class HomeArouterEvent {
    public int tab;
    public HomeArouterEvent(int tab){
        this.tab=tab;
    }
}
