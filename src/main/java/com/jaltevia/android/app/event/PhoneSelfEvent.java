/*
 * Event carrying one float, mProgressVol, stored without clamping.
 */
package com.jaltevia.android.app.event;

public class PhoneSelfEvent {
public  float mProgressVol;
public PhoneSelfEvent(float mProgressVol){
    this.mProgressVol=mProgressVol;
}
}
