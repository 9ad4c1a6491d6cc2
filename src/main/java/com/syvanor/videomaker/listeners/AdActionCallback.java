package com.syvanor.videomaker.listeners;

/**
 * Receives the action that a screen asked AdsHelper to perform, once the ad step is over.
 */
public interface AdActionCallback {
    void onAction(int adResId, String type, String text);
}
