package com.obbevel.common.listeners;

/**
 * Receives the ad service's events.
 */
public interface AdListener {

    void onAdEvent(int type);

    void onAdDismissed();
}
