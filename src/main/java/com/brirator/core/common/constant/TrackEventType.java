/*
 * Kinds of analytics event a TrackEvent can carry; AD_EVENT is the only one.
 */
package com.brirator.core.common.constant;

public enum TrackEventType {
    AD_EVENT
}
