/*
 * Mutable holder for one Wi-Fi network's details: name, password, IP and MAC strings, encryption
 * string, level and several flags. Every field is private with a plain getter and setter and no
 * checks, so any value, null strings included, is stored as given. The boolean getters keep the
 * "is" prefix while their setters drop it, as in isHiddenSsid and setHiddenSsid.
 */
package com.ralrora.certification.entity;

public class ScanEntity {

    private boolean isHiddenSsid;
    /**
     * 是否连接
     */
    private boolean isConnect;
    /**
     * 此为wifi 固定信息
     */
    private String ssid;
    private String passWord;
    private String ipAddress;
    private String mac;
    private String capabilities; // 网络加密方式
    private int level;
    /**
     * Stored as an int, not a boolean, and nothing here limits its values.
     */
    private int isShare;
    private int is8quan;
    /**
     * Set on its own through setHasPassWord. No setter ties it to whether passWord is null or
     * empty, so callers must keep the two in step.
     */
    private boolean isHasPassWord;

    public int getIsShare() {
        return isShare;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getIs8quan() {
        return is8quan;
    }

    public void setIs8quan(int is8quan) {
        this.is8quan = is8quan;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public boolean isHiddenSsid() {
        return isHiddenSsid;
    }

    public void setHiddenSsid(boolean hiddenSsid) {
        isHiddenSsid = hiddenSsid;
    }

    public boolean isConnect() {
        return isConnect;
    }

    public void setConnect(boolean connect) {
        isConnect = connect;
    }

    public String getCapabilities() {
        return capabilities;
    }

    public void setCapabilities(String capabilities) {
        this.capabilities = capabilities;
    }

    public boolean isHasPassWord() {
        return isHasPassWord;
    }

    public void setHasPassWord(boolean hasPassWord) {
        isHasPassWord = hasPassWord;
    }
}
