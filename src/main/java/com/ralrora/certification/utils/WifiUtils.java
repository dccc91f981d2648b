/*
 * Wraps the system WifiManager. scanWifi turns scan results into ScanEntity objects and uses
 * getEncryptWay to decide whether each needs a password; connectNoPwd and connect add a
 * configuration and enable it. getGateWay builds the gateway URL from DHCP data, and each wrapper
 * keeps no state besides the manager.
 */
package com.ralrora.certification.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.ralrora.certification.entity.ScanEntity;

import java.util.ArrayList;

/**
 * Wi-Fi state, scans and connections, through the WifiManager. A network's MAC is its BSSID in
 * upper case with '-' for ':'.
 */
public class WifiUtils {
    /**
     * The Wi-Fi gateway's port; the system property gateway.port sets another.
     */
    public static final String GATEWAY_PORT = System.getProperty("gateway.port", "2060");

    /**
     * getEncryptWay derives this from a scan's capabilities string, and connect uses it to choose
     * the key fields.
     */
    public enum EncryptionType {
        NOPASS, WEP, WPA
    }

    private final WifiManager wifiManager;

    private WifiUtils(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static WifiUtils getInstance(Context context) {
        return new WifiUtils(context);
    }

    public boolean wifiIsOpen() {
        return wifiManager.isWifiEnabled();
    }

    public void openWifi() {
        wifiManager.setWifiEnabled(true);
    }

    /**
     * The connected network, or null when no Wi-Fi is connected.
     */
    public WifiInfo getWifiInfo() {
        WifiInfo info = wifiManager.getConnectionInfo();
        // A network id of -1 means the info describes no configured network.
        return info == null || info.getNetworkId() == -1 ? null : info;
    }

    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The gateway's base URL, from the DHCP gateway address.
     */
    public String getGateWay() {
        int ip = wifiManager.getDhcpInfo().gateway;
        return "http://" + (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >>> 24)
                + ":" + GATEWAY_PORT + "/";
    }

    public ArrayList<ScanEntity> scanWifi(Context context) {
        // getScanResults returns whatever results the system holds now; this method does not wait
        // for the scan it has just started.
        wifiManager.startScan();
        ArrayList<ScanEntity> entities = new ArrayList<>();
        for (ScanResult result : wifiManager.getScanResults()) {
            ScanEntity entity = new ScanEntity();
            entity.setSsid(result.SSID);
            // Example: aa:aa:aa:aa:aa:01 becomes AA-AA-AA-AA-AA-01.
            entity.setMac(result.BSSID.toUpperCase().replace(":", "-"));
            entity.setLevel(result.level);
            entity.setCapabilities(result.capabilities);
            entity.setHasPassWord(getEncryptWay(entity) != EncryptionType.NOPASS);
            entities.add(entity);
        }
        return entities;
    }

    /**
     * Connects with the entity's password when it holds one, else as an open network.
     */
    public void connectNoPwd(Context context, ScanEntity entity) {
        if (TextUtils.isEmpty(entity.getPassWord())) {
            // An empty or null password connects as an open network, whatever the capabilities
            // say.
            connect(entity.getSsid(), "", EncryptionType.NOPASS);
        } else {
            connect(entity.getSsid(), entity.getPassWord(), getEncryptWay(entity));
        }
    }

    public void connect(String ssid, String password, EncryptionType type) {
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration takes the SSID and text keys as quoted strings.
        config.SSID = "\"" + ssid + "\"";
        if (type == EncryptionType.WPA) {
            config.preSharedKey = "\"" + password + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        } else {
            if (type == EncryptionType.WEP) {
                config.wepKeys[0] = "\"" + password + "\"";
                config.wepTxKeyIndex = 0;
            }
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
        // true lets the system disable other networks so that this one is tried.
        wifiManager.enableNetwork(wifiManager.addNetwork(config), true);
    }

    public EncryptionType getEncryptWay(ScanEntity entity) {
        String capabilities = entity.getCapabilities();
        // WEP is tested first; otherwise WPA or RSN means WPA. Example: [WPA2-PSK-CCMP][ESS] gives
        // WPA and [ESS] alone gives NOPASS. The capabilities must not be null.
        if (capabilities.contains("WEP")) {
            return EncryptionType.WEP;
        }
        if (capabilities.contains("WPA") || capabilities.contains("RSN")) {
            return EncryptionType.WPA;
        }
        return EncryptionType.NOPASS;
    }
}
