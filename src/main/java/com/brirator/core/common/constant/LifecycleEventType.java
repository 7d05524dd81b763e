/*
 * Names of the application and game-activity callbacks that a LifecycleEvent can carry to the
 * SDK's modules.
 */
package com.brirator.core.common.constant;

public enum LifecycleEventType {
    onApplicationCreate,
    onGameActivityCreate, onGameActivityStart, onGameActivityRestart, onGameActivityResume,
    onGameActivityPause, onGameActivityStop, onGameActivityDestroy, onGameActivityResult,
    onGameActivityBackPressed, onGameWindowFocusChanged, onRequestPermissionsResult, onGameExit
}
