package com.ralrora.certification.entity;

/**
 * The auth server's answer for one MAC: cooperative (is8quan) and shared (isShare), each 0 or 1.
 */
public class VerifyEntity {
    private String mac;
    private int is8quan;
    private int isShare;

    public String getMac() {
        return mac;
    }

    public int getIs8quan() {
        return is8quan;
    }

    public int getIsShare() {
        return isShare;
    }
}
