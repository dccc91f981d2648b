/*
 * Robolectric tests that drive MainActivity through Wi-Fi scenarios. The shadowed WifiManager,
 * ConnectivityManager and LocationManager stand in for the system, and TestSupport supplies the
 * server the app verifies, shares and authenticates against, along with helpers to click, wait and
 * read toasts. Before each test three networks are scanned; each test then starts the activity,
 * and the helpers below imitate the system's broadcasts and connection info so the header, list,
 * dialogs and stored configurations can be checked. isShare asks the server directly whether a MAC
 * was recorded as shared.
 */
package com.ralrora.certification;

import static com.ralrora.certification.TestSupport.click;
import static com.ralrora.certification.TestSupport.latestToast;
import static com.ralrora.certification.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.branezo.dialog_library.ConfirmDialog;
import com.branezo.dialog_library.view.ConfirmView;
import com.ralrora.certification.activity.MainActivity;
import com.ralrora.certification.adapter.WifiAdapter;
import com.ralrora.certification.api.ApiService;
import com.ralrora.certification.api.AuthPassRequest;
import com.ralrora.certification.dialog.CustomDialog;
import com.ralrora.certification.dialog.PassWordDialog;
import com.ralrora.certification.dialog.PhoneDialog;
import com.ralrora.certification.dialog.WifiConnectPopupWindow;
import com.ralrora.certification.entity.ScanEntity;
import com.ralrora.certification.entity.VerifyEntity;
import com.ralrora.certification.utils.CheckWifiPortalTask;
import com.ralrora.certification.utils.MD5Util;
import com.ralrora.certification.utils.RequestUtil;
import com.ralrora.certification.utils.ShareProUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class ConnectTest {
    /**
     * Both location permissions; the sharing test checks that the app requests exactly this many.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private WifiManager wifi;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /**
     * The server runs once for the whole class, and tests that need fresh server state restart it
     * themselves.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        TestSupport.restart();
    }

    @Before
    public void scanResults() {
        wifi = TestSupport.wifiHost();
        wifi.setWifiEnabled(true);
        // Cafe is open ([ESS]) while Home and Office are WPA2, so only Cafe connects without a
        // password; the app shows the BSSIDs as MACs such as AA-AA-AA-AA-AA-01.
        shadowOf(wifi).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("Cafe", "aa:aa:aa:aa:aa:01", "[ESS]", 2412, -50),
                ShadowScanResult.newInstance("Home", "bb:bb:bb:bb:bb:02", "[WPA2-PSK-CCMP][ESS]", 2437, -60),
                ShadowScanResult.newInstance("Office", "cc:cc:cc:cc:cc:03", "[WPA2-PSK-CCMP][ESS]", 2462, -70)));
    }

    @After
    public void destroy() {
        // Relies on every test having called start or startAndList; otherwise controller is null.
        controller.pause().stop().destroy();
    }

    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        TestSupport.frame();
    }

    private void startAndList() throws Exception {
        start();
        // The list fills asynchronously, so the test polls until all three rows are laid out.
        waitFor(() -> list().getChildCount() == 3);
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.connect_recylerView);
    }

    /**
     * Reads the adapter's data objects rather than the views, and scanAgain relies on getting the
     * very object the adapter holds.
     */
    private ScanEntity entity(String ssid) {
        WifiAdapter adapter = (WifiAdapter) list().getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (ssid.equals(adapter.getItemData(i).getSsid())) {
                return adapter.getItemData(i);
            }
        }
        throw new AssertionError(ssid + " not listed");
    }

    private View row(String ssid) {
        for (int i = 0; i < list().getChildCount(); i++) {
            View row = list().getChildAt(i);
            if (ssid.equals(text(row, R.id.item_wifi_tv_ssid))) {
                return row;
            }
        }
        throw new AssertionError(ssid + " not listed");
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private String header(int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private void broadcast(Intent intent) {
        activity.sendBroadcast(intent);
        TestSupport.frame();
    }

    /**
     * The system's answer to a connection: the connection info, whether it reaches the internet,
     * and the broadcast that the network is connected.
     */
    private void connected(String ssid, String bssid, boolean internet) {
        // Network id 7 is any id other than -1, which WifiUtils.getWifiInfo treats as a
        // connection. The internet flag only sets the active network, while the broadcast always
        // reports a connected Wi-Fi, so false imitates a connection that cannot reach the
        // internet.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID(bssid);
        shadowOf(info).setNetworkId(7);
        shadowOf(wifi).setConnectionInfo(info);
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifiNetwork(internet));
        broadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, wifiNetwork(true)));
    }

    private static NetworkInfo wifiNetwork(boolean connected) {
        return ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }

    /**
     * The system's answer to leaving the network, or to Wi-Fi switched off: no connection info,
     * and the broadcast that the network is disconnected.
     */
    private void disconnected() {
        // A fresh WifiInfo stands for no connection, so getWifiInfo reports none.
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance());
        broadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, wifiNetwork(false)));
    }

    /**
     * Wi-Fi switched on: the app scans again two seconds later, into new entities.
     */
    private void scanAgain() throws Exception {
        // Keeps the current Home entity so the wait can tell, by identity, when a rescan has
        // replaced the list data.
        ScanEntity before = entity("Home");
        broadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        waitFor(() -> entity("Home") != before);
    }

    /**
     * The dialogs have white backgrounds: their texts must be dark.
     */
    private static void assertDarkText(Dialog dialog, int id) {
        int color = ((TextView) dialog.findViewById(id)).getCurrentTextColor();
        // The sum of the channels must be under 384, an average under 128: black (0) passes and
        // white (765) fails.
        assertTrue(Color.red(color) + Color.green(color) + Color.blue(color) < 3 * 128);
    }

    /**
     * Configured SSIDs are stored quoted, as WifiUtils.connect writes them.
     */
    private WifiConfiguration configured(String ssid) {
        for (WifiConfiguration config : wifi.getConfiguredNetworks()) {
            if (("\"" + ssid + "\"").equals(config.SSID)) {
                return config;
            }
        }
        throw new AssertionError(ssid + " not configured");
    }

    /**
     * A stored phone lets a tap on a locked row open the password dialog; without one the app asks
     * for the phone first, as the first tap on Cafe shows.
     */
    private PassWordDialog typePassword(String ssid, String password) {
        ShareProUtil.getInstance(activity).putValue("phone", "13800138010");
        click(row(ssid));
        PassWordDialog dialog = (PassWordDialog) ShadowDialog.getLatestDialog();
        assertEquals("连接  " + ssid, text(dialog.getWindow().getDecorView(), R.id.dialog_title));
        ((EditText) dialog.findViewById(R.id.dialog_message)).setText(password);
        // The password is only typed here, and each caller decides whether to confirm it.
        return dialog;
    }

    private void locationGranted(boolean withFix) {
        // Grants both permissions, enables GPS and gives it a last known fix, or none;
        // LocationUtil reads that fix in getLocation.
        shadowOf(activity.getApplication()).grantPermissions(LOCATION);
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, withFix ? fix : null);
    }

    private static int isShare(String mac) {
        HashMap<String, String> map = new HashMap<>();
        map.put("macs", mac);
        // The sign is built as the request expects it: the MD5 of the verify URL with its sorted
        // parameters, here ?macs= followed by the MAC.
        String sign = MD5Util.encode(RequestUtil.getURLBuilder("http://auth.example/authapp/wifi/verify.json", map));
        // Blocks on the request and reads the first entry, so the check sees what the server
        // stored for that MAC.
        VerifyEntity answer = AuthPassRequest.getInstance(ApiService.BASE_URL).postWifi(mac, sign).toBlocking().first().getData().get(0);
        return answer.getIsShare();
    }

    /**
     * With Wi-Fi off, the open button shows and turns Wi-Fi on. Two enabled broadcasts in a row
     * must still lead to a single scan, counted by the scan-results broadcasts after a second's
     * grace. A disconnect with Wi-Fi on keeps the button hidden; it comes back only once Wi-Fi is
     * off as well.
     */
    @Test
    public void wifiOffShowsTheErrorStateUntilOpened() throws Exception {
        wifi.setWifiEnabled(false);
        start();
        View open = activity.findViewById(R.id.wifi_open);
        assertTrue(open.isShown());
        click(open);
        assertTrue(wifi.isWifiEnabled());
        Intent enabled = new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED);
        broadcast(enabled);
        broadcast(enabled);
        waitFor(() -> list().getChildCount() == 3);
        assertFalse(open.isShown());
        Thread.sleep(1000);
        TestSupport.frame();
        assertEquals(1, shadowOf(activity.getApplication()).getBroadcastIntents().stream()
                .filter(intent -> WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())).count());

        connected("Home", "bb:bb:bb:bb:bb:02", true);
        disconnected();
        assertFalse(open.isShown());
        wifi.setWifiEnabled(false);
        disconnected();
        assertTrue(open.isShown());
    }

    @Test
    public void scannedNetworksAreVerifiedAndListed() throws Exception {
        startAndList();
        // The server marks Cafe as cooperative and Home as not. The lock icon follows the need for
        // a password: hidden for open Cafe, shown for WPA2 Home.
        assertEquals(1, entity("Cafe").getIs8quan());
        assertEquals(0, entity("Home").getIs8quan());
        assertEquals(View.INVISIBLE, row("Cafe").findViewById(R.id.item_wifi_iv_lock).getVisibility());
        assertEquals(View.VISIBLE, row("Home").findViewById(R.id.item_wifi_iv_lock).getVisibility());
    }

    @Test
    public void noNetworksFoundIsToasted() throws Exception {
        // With no scan results the app shows a toast instead of a list.
        shadowOf(wifi).setScanResults(Collections.emptyList());
        start();
        waitFor(() -> "未扫描到wifi".equals(latestToast()));
    }

    @Test
    public void tappedNetworksConnectAndTheTypedPasswordIsShared() throws Exception {
        startAndList();
        // Without a stored phone, the first tap asks for the phone number.
        click(row("Cafe"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof PhoneDialog);
        assertDarkText(ShadowDialog.getLatestDialog(), R.id.view_phone_et_phone);

        ShareProUtil.getInstance(activity).putValue("phone", "13800138010");
        click(row("Cafe"));
        // With a phone stored, the open network is configured with no key management.
        assertTrue(configured("Cafe").allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));

        WifiInfo joining = ShadowWifiInfo.newInstance();
        shadowOf(joining).setNetworkId(7);
        shadowOf(wifi).setConnectionInfo(joining);
        locationGranted(true);
        PassWordDialog dialog = typePassword("Office", "1234567");
        assertDarkText(dialog, R.id.dialog_title);
        assertDarkText(dialog, R.id.dialog_share);
        View confirm = dialog.findViewById(R.id.dialog_confirm);
        // Seven characters leave confirm disabled, and the nine-character password1 enables it.
        assertFalse(confirm.isEnabled());
        ((EditText) dialog.findViewById(R.id.dialog_message)).setText("password1");
        assertTrue(confirm.isEnabled());
        ((CheckBox) dialog.findViewById(R.id.dialog_share)).setChecked(true);
        // The ticked share box makes confirm also upload the password, and the server then reports
        // Office's MAC as shared.
        click(confirm);
        assertEquals("\"password1\"", configured("Office").preSharedKey);
        // The typed password is kept on the listed entity as well as in the configuration.
        assertEquals("password1", entity("Office").getPassWord());
        waitFor(() -> "分享成功".equals(latestToast()));
        assertEquals(1, isShare("CC-CC-CC-CC-CC-03"));

        // Once the app is connected to Office, a second password dialog for Home still configures
        // Home.
        connected("Office", "cc:cc:cc:cc:cc:03", true);
        click(typePassword("Home", "password5").findViewById(R.id.dialog_confirm));
        assertEquals("\"password5\"", configured("Home").preSharedKey);
    }

    /**
     * A failed authentication after typing a password produces a wrong-password toast. After a
     * rescan, a tap on Home retries the remembered password without a dialog; when that fails too,
     * the app says the password has expired and, on cancel, reopens the password dialog. From then
     * on, taps on Home show that dialog again, even after another rescan.
     */
    @Test
    public void aWrongPasswordToastsAndAFailedKnownOneAsksAgain() throws Exception {
        startAndList();
        click(typePassword("Home", "password3").findViewById(R.id.dialog_confirm));
        // ERROR_AUTHENTICATING in the supplicant broadcast is how the system reports a rejected
        // password.
        Intent failed = new Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, WifiManager.ERROR_AUTHENTICATING);
        broadcast(failed);
        assertEquals("密码错误！", latestToast());

        scanAgain();
        click(row("Home"));
        // The earlier password dialog stays closed, because the remembered password is tried
        // directly.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        broadcast(failed);
        CustomDialog expired = (CustomDialog) ShadowDialog.getLatestDialog();
        assertEquals("该密码已失效，请手动输入密码", text(expired.getWindow().getDecorView(), R.id.dialog_message));
        assertDarkText(expired, R.id.dialog_message);
        click(expired.findViewById(R.id.dialog_cancel));
        assertFalse(expired.isShowing());
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again instanceof PassWordDialog);
        assertTrue(again.isShowing());

        click(again.findViewById(R.id.dialog_cancel));
        click(row("Home"));
        assertTrue(again.isShowing());
        click(again.findViewById(R.id.dialog_cancel));
        scanAgain();
        click(row("Home"));
        assertTrue(again.isShowing());
    }

    @Test
    public void headerFollowsTheConnection() throws Exception {
        startAndList();
        // Before any connection, the header counts the three scanned networks and offers a free
        // connection.
        assertEquals(activity.getString(R.string.scan_wifi_number, 3), header(R.id.frame_connect_tv_ssid));
        assertEquals(activity.getString(R.string.connect_free_wifi), header(R.id.frame_connect_tv_reConnect));

        connected("Home", "bb:bb:bb:bb:bb:02", true);
        assertEquals("Home", header(R.id.frame_connect_tv_ssid));
        assertEquals("已连接", header(R.id.frame_connect_tv_state));
        assertTrue(activity.findViewById(R.id.frame_connect_already_layout).isShown());
        assertEquals("Home", header(R.id.frame_connect_state_tv_ssid));
        assertFalse(activity.findViewById(R.id.frame_connect_state_iv_logo).isShown());
        assertTrue(activity.findViewById(R.id.frame_connect_share_layout).isShown());

        // On the same network without internet, the header's title and button change, and tapping
        // the button brings the connect layout back in place of the state layout.
        connected("Home", "bb:bb:bb:bb:bb:02", false);
        assertEquals("当前Wi-Fi无法联网", header(R.id.frame_connect_tv_ssid));
        assertEquals("重新连接", header(R.id.frame_connect_tv_reConnect));
        click(activity.findViewById(R.id.frame_connect_tv_reConnect));
        assertTrue(activity.findViewById(R.id.frame_connect_connect_layout).isShown());
        assertFalse(activity.findViewById(R.id.frame_connect_showState_layout).isShown());

        connected("Home", "bb:bb:bb:bb:bb:02", true);
        assertTrue(activity.findViewById(R.id.frame_connect_showState_layout).isShown());
        assertEquals("已连接", header(R.id.frame_connect_tv_state));
        // A disconnect puts the scan count back. After a rescan the already-connected layout is
        // gone, and a new connection brings the share layout back.
        disconnected();
        assertEquals(activity.getString(R.string.scan_wifi_number, 3), header(R.id.frame_connect_tv_ssid));
        scanAgain();
        assertFalse(activity.findViewById(R.id.frame_connect_already_layout).isShown());
        connected("Home", "bb:bb:bb:bb:bb:02", true);
        assertTrue(activity.findViewById(R.id.frame_connect_share_layout).isShown());
        disconnected();
        assertEquals(activity.getString(R.string.connect_free_wifi), header(R.id.frame_connect_tv_reConnect));
    }

    /**
     * Restarts the server for fresh state and logs in a new user. The connectivity broadcast makes
     * the app check for a portal; the header must then offer authentication, and tapping it must
     * end in the connected state.
     */
    @Test
    public void portalAuthenticationGetsATokenAndAppliesTheAuthPass() throws Exception {
        TestSupport.restart();
        startAndList();
        ShareProUtil.getInstance(activity).putValue("user_id", TestSupport.login("13800138011"));
        connected("Home", "bb:bb:bb:bb:bb:02", true);
        broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> "点击认证".equals(header(R.id.frame_connect_tv_reConnect)));
        assertEquals("该wifi需要认证", header(R.id.frame_connect_tv_state));

        click(activity.findViewById(R.id.frame_connect_tv_reConnect));
        waitFor(() -> "已连接".equals(header(R.id.frame_connect_tv_state)));
    }

    /**
     * On the cooperative Cafe network the logo shows, the app switches to the store tab after a
     * delay, and it stores is8Quan as true. A fresh portal check then runs on each poll until one
     * reports no portal.
     */
    @Test
    public void cooperativeNetworkAuthenticatesAndOpensTheStore() throws Exception {
        TestSupport.restart();
        startAndList();
        ShareProUtil.getInstance(activity).putValue("user_id", TestSupport.login("13800138012"));
        TestSupport.idleFor(1000);
        connected("Cafe", "aa:aa:aa:aa:aa:01", true);
        assertTrue(activity.findViewById(R.id.frame_connect_state_iv_logo).getVisibility() == View.VISIBLE);
        assertFalse(activity.findViewById(R.id.main_find).isSelected());
        waitFor(() -> activity.findViewById(R.id.main_find).isSelected());
        assertEquals(activity.getString(R.string.store), activity.mainTvFind.getText().toString());
        assertTrue(ShareProUtil.getInstance(activity).getBooleanValue("is8Quan"));

        // A one-slot array, because the callback lambda cannot assign a local variable.
        Boolean[] portal = {null};
        waitFor(() -> {
            CheckWifiPortalTask.checkWifi(isPortal -> portal[0] = isPortal);
            waitFor(() -> portal[0] != null);
            return !portal[0];
        });
    }

    /**
     * Shares the connected Home network. With location denied, the app requests both permissions
     * and shows an alert on refusal; with permission but no fix it shows a failure toast; with a
     * fix the progress dialog ends in Success and the server records the share. With the server
     * stopped the dialog ends in Fail, and the server is then restarted for later tests.
     */
    @Test
    public void sharingTheConnectedWifiAsksForLocationThenStoresIt() throws Exception {
        startAndList();
        click(typePassword("Home", "password2").findViewById(R.id.dialog_confirm));
        connected("Home", "bb:bb:bb:bb:bb:02", true);
        scanAgain();
        connected("Home", "bb:bb:bb:bb:bb:02", true);
        View share = activity.findViewById(R.id.frame_connect_share_layout);

        shadowOf(activity.getApplication()).denyPermissions(LOCATION);
        click(share);
        assertEquals(LOCATION.length, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);
        // The fragment receives the refusal by hand, with request code 1001 and -1,
        // PERMISSION_DENIED, for both permissions.
        activity.getSupportFragmentManager().getFragments().get(0).onRequestPermissionsResult(1001, LOCATION, new int[]{-1, -1});
        assertEquals("希望您通过权限", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        locationGranted(false);
        click(share);
        assertEquals("获取当前wifi位置失败", latestToast());

        locationGranted(true);
        click(share);
        ConfirmDialog progress = (ConfirmDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> "分享成功".equals(text(progress.getWindow().getDecorView(), R.id.dialog_msg)));
        assertEquals(ConfirmView.State.Success, state(progress));
        assertEquals(1, isShare("BB-BB-BB-BB-BB-02"));

        TestSupport.stop();
        TestSupport.idleFor(1000);
        click(share);
        waitFor(() -> text(progress.getWindow().getDecorView(), R.id.dialog_msg).startsWith("分享失败\n"));
        assertEquals(ConfirmView.State.Fail, state(progress));
        TestSupport.restart();
    }

    private static ConfirmView.State state(ConfirmDialog dialog) throws Exception {
        // ConfirmView keeps its state in a private field, which is read here by reflection from
        // the dialog's confirm view.
        Field state = ConfirmView.class.getDeclaredField("state");
        state.setAccessible(true);
        return (ConfirmView.State) state.get(dialog.findViewById(R.id.dialog_confirm));
    }

    @Test
    public void connectPopupShowsTheNetworkAndConnectsToIt() throws Exception {
        startAndList();
        // The popup is built and shown directly for Home, anchored to the list.
        WifiConnectPopupWindow popup = new WifiConnectPopupWindow(activity);
        popup.show(entity("Home"), list());
        View content = popup.getContentView();
        assertEquals("Home", text(content, R.id.view_pop_tv_ssid));
        assertTrue(content.findViewById(R.id.view_pop_iv_state).getVisibility() == View.VISIBLE);
        GridView grid = content.findViewById(R.id.view_pop_gv);
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals("立即连接", text(cell, R.id.view_item_pop_text));
        // Setting a password on the entity makes the connect action use it as Home's WPA key.
        entity("Home").setPassWord("password4");
        click(cell.findViewById(R.id.view_item_pop_text));
        assertEquals("\"password4\"", configured("Home").preSharedKey);
    }
}
