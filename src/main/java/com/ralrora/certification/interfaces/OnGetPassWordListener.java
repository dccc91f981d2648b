package com.ralrora.certification.interfaces;

import com.ralrora.certification.utils.WifiUtils;

public interface OnGetPassWordListener {
    void getPassWord(String isHasPassWord, String ssid, String mac, WifiUtils.EncryptionType type, boolean is8quan);
}
