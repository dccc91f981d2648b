/*
 * Callback receiving one network's ssid, password, MAC, encryption type and share flag.
 */
package com.ralrora.certification.interfaces;

import com.ralrora.certification.utils.WifiUtils;

public interface OnGetPassWordListener {
    void getPassWord(String ssid, String password, String mac, WifiUtils.EncryptionType type, boolean isShare);
}
