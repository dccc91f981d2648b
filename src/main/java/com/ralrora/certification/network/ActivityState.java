/*
 * Six lifecycle stages, listed in the order an activity passes through them.
 */
package com.ralrora.certification.network;

public enum ActivityState {
        CREATE,
        START,
        RESUME,
        PAUSE,
        STOP,
        DESTROY
    }
