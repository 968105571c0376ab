/*
 * Event wrapping one string payload in jkxJgEntity, kept as an unparsed string.
 */
package com.jaltevia.android.app.event;

public class JkxReceiverEvent {
    public String jkxJgEntity;
    public JkxReceiverEvent(String jkxJgEntity){
        this.jkxJgEntity=jkxJgEntity;
    }
}
