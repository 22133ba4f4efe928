package com.obbevel.common.tracking.events;

/**
 * Stand-in for the analytics service's push event kinds.
 */
public enum PushType {
    RECORD, INFO
}
