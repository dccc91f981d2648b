/*
 * Mutable holder for a single timed-out flag, false until setTimeOut(true) is called.
 */
package com.ralrora.certification.entity;

public class TimeOutEntity {

    private boolean isTimeOut;

    public boolean isTimeOut() {
        return isTimeOut;
    }

    public void setTimeOut(boolean timeOut) {
        isTimeOut = timeOut;
    }
}
