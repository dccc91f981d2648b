/*
 * Drives a Wi-Fi list screen: a timer periodically triggers a scan, the scanned MAC addresses are
 * sent to a verify endpoint whose flags are merged into the list, and tapping a row connects with
 * a remembered password, a prompted one, or none. A broadcast receiver follows Wi-Fi on/off,
 * connection state and supplicant errors, and connection changes rebuild a header through
 * setHeadState. setHeadState picks one of four states and stores it in the reconnect button's tag,
 * which onClick and setConnectItem read back. A connectivity change runs a portal check whose
 * result drives the header again, and a matched cooperative network switches the main activity to
 * its store tab and asks the gateway for a token, which is then exchanged for an auth pass.
 * Passwords the user enters are kept in a map keyed by MAC and copied into each fresh scan, and
 * the current network can be shared to a server with the device location.
 */
package com.ralrora.certification.fragment;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branezo.dialog_library.ConfirmDialog;
import com.branezo.dialog_library.view.MultiStateView;
import com.snail.baselibrary.baseadapter.listener.OnItemClickListener;
import com.snail.baselibrary.view.ToastView;
import com.ralrora.certification.R;
import com.ralrora.certification.activity.MainActivity;
import com.ralrora.certification.adapter.WifiAdapter;
import com.ralrora.certification.api.ApiService;
import com.ralrora.certification.api.AuthPassRequest;
import com.ralrora.certification.base.BaseFragment;
import com.ralrora.certification.base.BaseT;
import com.ralrora.certification.dialog.CustomDialog;
import com.ralrora.certification.dialog.PassWordDialog;
import com.ralrora.certification.dialog.PhoneDialog;
import com.ralrora.certification.entity.ScanEntity;
import com.ralrora.certification.entity.VerifyEntity;
import com.ralrora.certification.interfaces.OnGetPassWordListener;
import com.ralrora.certification.network.BaseSubscriber;
import com.ralrora.certification.utils.CheckWifiPortalTask;
import com.ralrora.certification.utils.LocationUtil;
import com.ralrora.certification.utils.MD5Util;
import com.ralrora.certification.utils.RequestUtil;
import com.ralrora.certification.utils.ShareProUtil;
import com.ralrora.certification.utils.WifiUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Implements the adapter's row-click callback and the EasyPermissions callbacks, so both the list
 * taps and the location permission flow report back to this fragment.
 */
public class FragmentConnect extends BaseFragment implements OnItemClickListener , EasyPermissions.PermissionCallbacks {
    /**
     * Request code shared by the location permission request, the settings dialog shown after a
     * denial, and onActivityResult, so coming back from settings re-runs initLocation.
     */
    private final int REQUEST_LOCATION_PERMISSION = 1001;
    private WifiAdapter adapter;
    @BindView(R.id.connect_recylerView)
    RecyclerView recyclerView;
    private WifiReceiver wifiReceiver;
    /**
     * MACs of the latest non-empty scan, rebuilt in the handler and joined by upWifiMac for the
     * verify request.
     */
    private ArrayList<String> macList = new ArrayList<>();
    private HashMap<String, String> passWords = new HashMap<>();//输入过的密码，按MAC保存
    private MainActivity mainActivity;
    @BindView(R.id.frame_stateView)
    MultiStateView stateView;
    @BindView(R.id.frame_tv_state)
    TextView frameTvState;
    /**
     * One Timer lives for the fragment and is cancelled in onDestroy; timerTask holds the single
     * scheduled scan task so startScanWifi can replace it.
     */
    private Timer timer;
    private TimerTask timerTask;
    private WifiUtils wifiUtils;
    private ArrayList<ScanEntity> scanResults = new ArrayList<>();
    @BindView(R.id.frame_connect_tv_state)
    TextView frameConnectTvState;
    @BindView(R.id.frame_connect_state_tv_ssid)
    TextView stateSsid;
    @BindView(R.id.frame_connect_state_iv_logo)
    ImageView stateLogo;
    @BindView(R.id.frame_connect_state_layout)
    View frameConnectStateLayout;
    @BindView(R.id.frame_connect_connect_layout)
    LinearLayout frameConnectConnectLayout;
    @BindView(R.id.frame_connect_animation)
    View frameConnectAnimation;
    @BindView(R.id.frame_connect_iv_state)
    ImageView frameConnectIvState;
    @BindView(R.id.frame_connect_showState_layout)
    View showStateLayout;
    @BindView(R.id.frame_connect_already_layout)
    LinearLayout frameConnectAlreadyLayout;
    @BindView(R.id.frame_connect_tv_reConnect)
    TextView startConnect;
    @BindView(R.id.frame_connect_tv_ssid)
    TextView frameConnectTvSsid;
    @BindView(R.id.frame_connect_share_layout)
    View shareLayout;
    /**
     * Posted as the message code on each timer tick: 1 while resumed makes the handler scan, 0
     * while paused matches no handler branch, so ticks are dropped without cancelling the timer.
     */
    private int value = 1;//停止/开始扫描wifi的判断变量
    /**
     * Initial delay of the scan task: 0 for the first start from init, raised to 2000 ms once a
     * Wi-Fi enabled broadcast arrives, so every later reschedule waits before its first scan.
     */
    private int delayedTime = 0;
    private PassWordDialog passWordDialog;
    private ShareProUtil shareProUtil;
    /**
     * True when the last tap connected using a remembered password; on an authentication error the
     * receiver then offers password re-entry instead of a plain wrong-password toast.
     */
    private boolean isServerPassWord = false;
    private CustomDialog customDialog;
    /**
     * Row the user last tapped; the password dialog, the re-entry dialog and deletePassWord all
     * act on it.
     */
    private ScanEntity nowCheckWifi;
    private ConfirmDialog confirmDialog;
    private PhoneDialog phoneDialog;
    /**
     * Scanned entry whose MAC matches the connected BSSID, set by setHeadState and cleared when
     * the header is reset on disconnect; sharing does nothing while it is null.
     */
    private ScanEntity nowConnectWifi;
    /**
     * Created by getToken for the current gateway and used by applyAuthPass, which is only reached
     * from getToken's callback.
     */
    private ApiService authApiService;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frame_connect, null);
        ButterKnife.bind(this, view);
        mainActivity = (MainActivity) getActivity();
        // init runs after ButterKnife.bind because it may set stateView, and the token request
        // then targets the gateway address WifiUtils reports at creation time.
        init();
        getToken(wifiUtils.getGateWay());
        return view;
    }

    private void init() {
        wifiUtils = WifiUtils.getInstance(context);
        shareProUtil = ShareProUtil.getInstance(context);
        passWordDialog = new PassWordDialog(getActivity());
        phoneDialog = new PhoneDialog(context);
        passWordDialog.setOnGetPassWordListener(confirmListener);
        timer = new Timer();
        value = 1;
        // The receiver is registered here and released in onDestroy.
        initRegisterReceiver();
        // With Wi-Fi off the state view shows its error layout, and scanning starts later from the
        // WIFI_STATE_ENABLED broadcast.
        if (wifiUtils.wifiIsOpen()) {
            startScanWifi();
        } else {
            stateView.setViewState(MultiStateView.ViewState.ERROR);
        }
    }

    @OnClick({R.id.frame_connect_share_layout, R.id.wifi_open, R.id.frame_connect_tv_reConnect})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.frame_connect_tv_reConnect:
                // The tag is the header state written by setHeadState: 2 means the connection has
                // no internet, so the network list is shown again to pick another; 3 means a
                // portal was detected, so the token and auth pass requests are repeated. Tags 0
                // and 1 do nothing here.
                if (startConnect.getTag() != null) {
                    int tag = (int) startConnect.getTag();
                    switch (tag) {
                        case 2:
                            frameConnectConnectLayout.setVisibility(View.VISIBLE);
                            showStateLayout.setVisibility(View.GONE);

                            break;
                        case 3:
                            getToken(wifiUtils.getGateWay());
                            break;
                    }
                }
                break;
            case R.id.frame_connect_share_layout:
                if (nowConnectWifi != null) {
                    initLocation();
                    // The location is read right after initLocation starts its request or asks for
                    // permission; a null result takes the toast branch and nothing is shared.
                    Location location = LocationUtil.showLocation();
                    if (location == null) {
                        ToastView.shortShowToast(context, "获取当前wifi位置失败");
                    } else {
                        if (confirmDialog == null) {
                            confirmDialog = new ConfirmDialog(context);
                        }
                        confirmDialog.setText("正在分享");
                        confirmDialog.showDialog();
                        // Longitude and latitude are sent as decimal strings built by string
                        // concatenation.
                        shareWifi(nowConnectWifi.getMac(), nowConnectWifi.getSsid(),
                                nowConnectWifi.getPassWord(), location.getLongitude() + "", location.getLatitude() + "");
                    }

                }
                break;
            case R.id.wifi_open:
                wifiUtils.openWifi();
                break;
        }
    }

    private void startScanWifi() {
        if (timerTask != null) {
            timerTask.cancel();//Wi-Fi开启的广播可重复到达，只留一个扫描任务
        }
        // Each tick only posts value to the handler, so the scan and every view update run on the
        // handler's thread rather than the timer thread; ticks repeat every 30000 ms after
        // delayedTime.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(value);
            }
        };
        timer.schedule(timerTask, delayedTime, 30000);
    }


    /**
     * 连接成功后修改界面内容
     *
     * @param wifiInfo
     */
    private void setHeadState(WifiInfo wifiInfo) {
        // The branches below only choose values and the views are written together at the end, so
        // each branch sets every field. Tags: 0 disconnected, 1 connected with internet, 2
        // connected without internet, 3 portal required.
        String ssidValue = "";
        String reconnect = "";
        String stateValue = "";
        int stateViewVisibility = View.GONE;
        int animationVisibility = View.INVISIBLE;
        int startConnectVisibility = View.GONE;
        int tag = 0;
        // A null WifiInfo means disconnected: the header shows how many networks the last scan
        // found and offers connecting to a free network.
        if (wifiInfo == null) {
            ssidValue = context.getString(R.string.scan_wifi_number, scanResults.size());
            reconnect = context.getString(R.string.connect_free_wifi);
            stateViewVisibility = View.GONE;
            animationVisibility = View.INVISIBLE;
            startConnectVisibility = View.VISIBLE;
            stateValue = "";
            nowConnectWifi = null;
            frameConnectAlreadyLayout.setVisibility(View.GONE);
        } else {
            if (wifiUtils.isNetworkAvailable(context)) {
                // isNeedPortal holds the last result delivered by the portal check in portalWifi,
                // so it reflects that check rather than this exact call.
                if (isNeedPortal) {
                    ToastView.shortShowToast(context, "需要认证");
                    // getSSID returns the name wrapped in double quotes, which substring strips:
                    // "Cafe" (6 chars) gives substring(1, 5) = Cafe.
                    ssidValue = wifiInfo.getSSID().substring(1, wifiInfo.getSSID().length() - 1);
                    reconnect = "点击认证";
                    stateViewVisibility = View.VISIBLE;
                    animationVisibility = View.GONE;
                    startConnectVisibility = View.VISIBLE;
                    tag = 3;
                    stateValue = "该wifi需要认证";
                } else {
                    ssidValue = wifiInfo.getSSID().substring(1, wifiInfo.getSSID().length() - 1);
                    reconnect = "";
                    stateValue = "已连接";
                    stateViewVisibility = View.VISIBLE;
                    animationVisibility = View.VISIBLE;
                    startConnectVisibility = View.GONE;
                    tag = 1;
                }
            } else {
                ssidValue = "当前Wi-Fi无法联网";
                reconnect = "重新连接";
                stateValue = wifiInfo.getSSID().substring(1, wifiInfo.getSSID().length() - 1);
                stateViewVisibility = View.VISIBLE;
                animationVisibility = View.GONE;
                startConnectVisibility = View.VISIBLE;
                tag = 2;
            }

            // The tag is set before setConnectItem because that method reads it to decide whether
            // to show the connected row; it is written again below so the null branch stores 0.
            startConnect.setTag(tag);
            setConnectItem(wifiInfo.getBSSID());
            if (wifiInfo.getBSSID() != null) {
                for (ScanEntity bean : scanResults) {
                    // Scan entries hold MACs in uppercase with dashes, so a BSSID
                    // aa:bb:cc:dd:ee:ff is compared as AA-BB-CC-DD-EE-FF.
                    if (bean.getMac().equals(wifiInfo.getBSSID().toUpperCase().replaceAll(":", "-"))) {
                        nowConnectWifi = bean;
                        if (bean.getIs8quan() == 1) {//合作WiFi 跳转到门店页
                            Log("网关地址 == " + wifiUtils.getGateWay());
                            // Message 2 switches the main activity to the store tab one second
                            // later, while the token request starts at once.
                            handler.sendEmptyMessageDelayed(2, 1000);

                            getToken(wifiUtils.getGateWay());
                        }
                    }
                }
            }
        }
        showStateLayout.setVisibility(View.VISIBLE);
        frameConnectTvSsid.setText(ssidValue);
        frameConnectStateLayout.setVisibility(stateViewVisibility);
        frameConnectIvState.setVisibility(animationVisibility);
        startConnect.setVisibility(startConnectVisibility);
        startConnect.setText(reconnect);
        startConnect.setTag(tag);
        frameConnectTvState.setText(stateValue);
    }

    private void setConnectItem(String connectMac) {
        // The share button and the stored is8Quan flag are reset first. The share button comes
        // back only for the connected row under tag 1, and is8Quan is set again only by handler
        // message 2. Other non-null tags hide the connected row, while a null tag or MAC leaves it
        // as it was.
        shareLayout.setVisibility(View.GONE);
        shareProUtil.putValue("is8Quan", false);
        if (startConnect.getTag() != null && connectMac != null) {
            if ((int) startConnect.getTag() == 1) {
                frameConnectAlreadyLayout.setVisibility(View.VISIBLE);
                for (ScanEntity bean : scanResults) {
                    if (connectMac.toUpperCase().replaceAll(":", "-").equals(bean.getMac())) {
                        stateSsid.setText(bean.getSsid());
                        stateLogo.setVisibility(bean.getIs8quan() == 1 ? View.VISIBLE : View.GONE);
                        // Sharing is offered only for a network that takes a password, and the
                        // logo marks a cooperative network.
                        shareLayout.setVisibility(bean.isHasPassWord() ? View.VISIBLE : View.GONE);
                    }
                }
            } else {
                frameConnectAlreadyLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Built with the no-argument constructor, so messages are handled on the looper of the thread
     * that constructs the fragment; the timer thread and setHeadState post to it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // The scan replaces the field's list, so verify flags from earlier scans are gone
                // until upWifiMac merges fresh ones; an empty result leaves the adapter and
                // macList as they were.
                scanResults = WifiUtils.getInstance(context).scanWifi(context);
                if (scanResults.size() == 0) {
                    ToastView.shortShowToast(context, "未扫描到wifi");
                } else {
                    macList.clear();
                    for (ScanEntity bean : scanResults) {
                        // Entered passwords are re-attached by MAC; a MAC not in the map gets
                        // null.
                        bean.setPassWord(passWords.get(bean.getMac()));
                        macList.add(bean.getMac());
                    }
                    upWifiMac(scanResults);
                }
            } else if (msg.what == 2) {
                // Message 2 only comes from setHeadState for a cooperative network: it opens the
                // find tab, marks is8Quan and relabels that tab as the store.
                mainActivity.setFragments(MainActivity.Find);
                shareProUtil.putValue("is8Quan", true);
                mainActivity.mainIvFind.setImageResource(R.drawable.main_tab_store_selector);
                mainActivity.mainTvFind.setText(R.string.store);
            }

        }
    };

    /**
     * 广播接收类
     */
    private class WifiReceiver extends BroadcastReceiver {
        private boolean isDisConnected = false;
        private boolean isConnecting = false;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) { //网络连接状态改变后
                NetworkInfo networkInfo = intent
                        .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                NetworkInfo.State state = networkInfo.getState();

                Log.i(TAG, "网络已经改变     " + state);
                if (state == NetworkInfo.State.DISCONNECTED) {
                    // A disconnect also clears the connecting flag; the error view appears only if
                    // Wi-Fi itself is switched off.
                    isConnecting = false;
                    if (!isDisConnected) {
                        Log.i(TAG, "wifi已经断开");
                        isDisConnected = true;
                        setHeadState(null);
                    }
                    if (!wifiUtils.wifiIsOpen()) {
                        stateView.setViewState(MultiStateView.ViewState.ERROR);
                    }

                } else if (state == NetworkInfo.State.CONNECTING) {
                    isDisConnected = false;
                    if (!isConnecting) {
                        Log.i(TAG, "正在连接...");
                        isConnecting = true;
                    }
                } else if (state == NetworkInfo.State.CONNECTED && wifiUtils.getWifiInfo().getBSSID() != null) {//连接到wifi
                    Log.i(TAG, "连接到网络：" + wifiUtils.getWifiInfo().getBSSID());
                    isDisConnected = false;
                    isConnecting = false;
                    setHeadState(wifiUtils.getWifiInfo());
                    stateView.setViewState(MultiStateView.ViewState.CONTENT);
                }
            } else if (action.equals(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)) {//容错机制
                int wifiErrorCode = intent.getIntExtra(
                        WifiManager.EXTRA_SUPPLICANT_ERROR, 0);
                // Only ERROR_AUTHENTICATING is acted on.
                switch (wifiErrorCode) {
                    case WifiManager.ERROR_AUTHENTICATING:
                        // A failure after a remembered password opens a dialog whose button
                        // reopens the password prompt and deletes the stored password; the dialog
                        // is created once with its message and reused.
                        if (isServerPassWord) {
                            if (customDialog == null) {
                                customDialog = new CustomDialog(getActivity(), deletePassWordListener);
                                customDialog.setMessageText("该密码已失效，请手动输入密码");
                            }
                            customDialog.show();

                        } else {
                            ToastView.shortShowToast(context, "密码错误！");
                        }

                        break;
                }
            } else if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {//wifi开关状态监听
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                Log.i("TAG", "wifiState" + wifiState);
                switch (wifiState) {
                    case WifiManager.WIFI_STATE_ENABLED:
                        Log.d(TAG, "Wi-Fi已启用。");
                        // Enabling Wi-Fi restarts the scan task with a 2000 ms delay before its
                        // first tick.
                        delayedTime = 2000;
                        startScanWifi();
                        break;
                    case WifiManager.WIFI_STATE_ENABLING:
                        Log.d(TAG, "wifi正在启用");
                        break;
                }
            } else if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                Log.d(TAG, "CONNECTIVITY_ACTION");
                // Each connectivity change starts a portal check whose callback rebuilds the
                // header.
                if (wifiUtils.getWifiInfo() != null) {
                    portalWifi(wifiUtils.getWifiInfo());
                }
            }

        }

    }

    /*--------------------end WifiReceiver-------------------------*/
    /**
     * 注册wifi状态广播
     */
    private void initRegisterReceiver() {
        wifiReceiver = new WifiReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(wifiReceiver, filter);

    }


    /**
     * Sends all scanned MACs to the verify endpoint and merges its per-MAC flags into the list
     * before showing it; when called from the handler, the parameter is the same list as the
     * field.
     */
    private void upWifiMac(final ArrayList<ScanEntity> scanResults) {
        final StringBuilder builder = new StringBuilder();
        // Observable.from with no scheduler emits synchronously, so builder is complete before the
        // length check runs.
        Observable.from(macList).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                builder.append(s).append(",");
            }
        });
        if (builder.length() == 0) {
            return;
        }
        // Drops the trailing comma: MACs A and B build A,B, and give A,B.
        String macs = builder.substring(0, builder.length() - 1);
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("macs", macs);
        // The second argument is MD5Util.encode applied to the endpoint URL built with the same
        // query parameters.
        String url = MD5Util.encode(RequestUtil.getURLBuilder("http://auth.example/authapp/wifi/verify.json", paramsMap));
        // The request runs on a new thread and its results arrive on the main thread, where the
        // views are updated.
        apiService.postWifi(macs, url)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<ArrayList<VerifyEntity>>(context) {
            @Override
            public void onSuccess(BaseT<ArrayList<VerifyEntity>> result) {
                ArrayList<VerifyEntity> verifyList = result.getData();
                // Matching by MAC copies is8quan and isShare onto scanned entries; entries missing
                // from the response keep the values the scan gave them.
                for (ScanEntity bean : scanResults) {
                    for (VerifyEntity beans : verifyList) {
                        if (bean.getMac().equals(beans.getMac())) {
                            bean.setIs8quan(beans.getIs8quan());
                            bean.setIsShare(beans.getIsShare());
                        }
                    }
                }
                setAdapter(scanResults);
            }

            @Override
            public void onFail(Throwable e) {
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // On completion the content layout replaces the loading or error state.
                stateView.setViewState(MultiStateView.ViewState.CONTENT);
            }
        });
    }

    private void setAdapter(ArrayList<ScanEntity> scanResult) {
        // The first call creates the adapter and layout manager and registers this fragment for
        // clicks, and later calls only swap data. Afterwards the connected row is refreshed, or
        // the header is reset when there is no WifiInfo.
        recyclerView.requestFocus();//请求焦点
        if (adapter == null) {
            adapter = new WifiAdapter(context, scanResult);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            adapter.setOnItemClickListener(this);
        } else {
            adapter.setData(scanResult);
        }
        if (wifiUtils.getWifiInfo() != null) {
            setConnectItem(wifiUtils.getWifiInfo().getBSSID());
        } else {
            setHeadState(null);
        }
    }

    @Override
    public void onItemClick(int position) {
        String phone = shareProUtil.getStringValue("phone");
        // A saved phone number is required before any connection; without one only the phone
        // dialog opens.
        if (TextUtils.isEmpty(phone)) {
            phoneDialog.showDialog();
        } else {
            nowCheckWifi = adapter.getItemData(position);
            // Three paths: a protected network with a remembered password connects directly and
            // sets isServerPassWord; a protected network without one opens the password prompt; an
            // open network connects at once.
            if (nowCheckWifi.isHasPassWord()) {
                if (!TextUtils.isEmpty(nowCheckWifi.getPassWord())) {
                    isServerPassWord = true;
                    wifiUtils.connectNoPwd(context, nowCheckWifi);
                } else {
                    isServerPassWord = false;
                    passWordDialog.showDialog();
                    passWordDialog.setScanEntity(nowCheckWifi);
                    passWordDialog.setTitleText(nowCheckWifi.getSsid());
                    passWordDialog.setEncryptionType(wifiUtils.getEncryptWay(nowCheckWifi));
                }
            } else {
                isServerPassWord = false;
                wifiUtils.connectNoPwd(context, nowCheckWifi);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Ticks now post 1 again, so scanning resumes on the next period.
        value = 1;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ticks post 0 while paused, which the handler ignores.
        value = 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops all ticks, and the receiver registered in init is released
        // here.
        timer.cancel();
        context.unregisterReceiver(wifiReceiver);
    }

    /**
     * Last result delivered by the portal check, read by setHeadState and applyAuthPass.
     */
    boolean isNeedPortal;

    private boolean portalWifi(final WifiInfo wifiInfo) {
        // Starts the asynchronous check and returns the field as it stands when the method
        // returns, which is the earlier result unless the callback has already run.
        CheckWifiPortalTask.checkWifi(new CheckWifiPortalTask.ICheckWifiCallBack() {
            @Override
            public void portalNetWork(boolean isPortal) {
                isNeedPortal = isPortal;
                setHeadState(wifiInfo);
            }
        });
        return isNeedPortal;
    }

    /**
     * Posts the network's MAC, SSID, password and coordinates. The result goes to the progress
     * dialog when it is showing, as after a share tap, and to a toast otherwise, as after sharing
     * from the password prompt.
     */
    private void shareWifi(String apmac, String ssid, String password, String lon, String lat) {
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("apmac", apmac);
        paramsMap.put("ssid", ssid);
        paramsMap.put("password", password);
        paramsMap.put("longitude", lon);
        paramsMap.put("latitude", lat);
        String url = MD5Util.encode(RequestUtil.getURLBuilder("http://auth.example/authapp/wifi/share.json", paramsMap));
        apiService.shareWifi(paramsMap, url)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<String>(context) {

            @Override
            public void onSuccess(BaseT<String> result) {
                if (confirmDialog != null && confirmDialog.isShowing()) {
                    confirmDialog.setSuccess("分享成功");
                } else {
                    ToastView.shortShowToast(context, "分享成功");
                }
            }

            @Override
            public void onFail(Throwable e) {
                Log.i("TAG", "e.getMessage()  ==  " + e.getMessage());
                if (confirmDialog != null && confirmDialog.isShowing()) {
                    confirmDialog.setFail("分享失败\n" + e.getMessage());
                } else {
                    ToastView.shortShowToast(context, "分享失败\n" + e.getMessage());
                }

            }

        });
    }

    private void getToken(String baseUrl) {
        // Builds an auth service for the given gateway, fetches a token body and passes its text,
        // with the stored user_id, to applyAuthPass. Reading the body can throw IOException, which
        // goes to onError and is only logged.
        authApiService = AuthPassRequest.getInstance(baseUrl);
        authApiService.getToken().subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log("获取TOKEN失败 == "+e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            applyAuthPass(responseBody.string(), shareProUtil.getStringValue("user_id"));
                            Log("获取TOKEN成功");
                        } catch (IOException e) {
                            onError(e);
                        }
                    }
                });
    }

    private void getUserId() {

    }

    private void applyAuthPass(String token, String userId) {
        // Uses the service created by getToken; the response body is closed without being read.
        authApiService.applyAuthPass(token, userId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        responseBody.close();
                        // Checked again only from the portal state: a cooperative network gets a
                        // new auth pass on each header update.
                        if (isNeedPortal && wifiUtils.getWifiInfo() != null) {
                            portalWifi(wifiUtils.getWifiInfo());
                        }
                    }
                });
    }

    private void deletePassWord() {
        // Clears the password on the tapped entry and in the MAC map, so the next scan does not
        // re-attach it.
        nowCheckWifi.setPassWord(null);
        passWords.remove(nowCheckWifi.getMac());
    }

    private void initLocation() {
        String[] perms = {ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION};
        // With both permissions granted it starts a location request through LocationUtil; without
        // them it asks for both, and the answer returns through onRequestPermissionsResult.
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            ToastView.shortShowToast(context, "用户已经授权，可以进行其他操作了。");
            LocationUtil.getLocation(getActivity());
        } else {
            // 第二个参数是被拒绝后再次申请该权限的解释
            // 第三个参数是请求码
            // 第四个参数是要申请的权限
            EasyPermissions.requestPermissions(
                    this, "应用需要权限来完成任务",
                    REQUEST_LOCATION_PERMISSION, perms);
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_LOCATION_PERMISSION:
                // Coming back from the settings screen opened by AppSettingsDialog uses the same
                // request code, so the permissions are checked again.
                initLocation();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        switch (requestCode) {
            case REQUEST_LOCATION_PERMISSION:
                // After a denial it offers the app settings screen, and its result arrives in
                // onActivityResult under REQUEST_LOCATION_PERMISSION.
                new AppSettingsDialog.Builder(getActivity(), "希望您通过权限")
                        .setTitle("权限设置")
                        .setPositiveButton("设置")
                        .setNegativeButton("取消", null)
                        .setRequestCode(REQUEST_LOCATION_PERMISSION)
                        .build()
                        .show();
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        ToastView.shortShowToast(getActivity(), "获取权限成功");

        // A grant starts the same location request that initLocation starts when permission is
        // already held.
        LocationUtil.getLocation(getActivity());
    }

    /**
     * Called by the password dialog. The password is stored by MAC before connecting, so the next
     * scan attaches it and a later tap on that row takes the remembered-password path.
     */
    private OnGetPassWordListener confirmListener = new OnGetPassWordListener() {
        @Override
        public void getPassWord(String ssid, String password, String mac, WifiUtils.EncryptionType encryptionType, boolean isShare) {
            passWords.put(mac, password);
            WifiInfo wifiInfo = wifiUtils.getWifiInfo();
            // If the device is already on that BSSID (compared in the uppercase dashed form), only
            // a toast is shown. Otherwise it connects, asks for location and, if sharing was
            // chosen, shares at once with whatever location is available.
            if (wifiInfo != null && wifiInfo.getBSSID() != null && wifiInfo.getBSSID().toUpperCase().replace(":", "-").equals(mac)) {
                ToastView.shortShowToast(context, "已连上" + ssid);
            } else {
                wifiUtils.connect(ssid, password, encryptionType);
                initLocation();
                if (isShare){
                    Location location = LocationUtil.showLocation();
                    if (location == null) {
                        ToastView.shortShowToast(context, "获取当前wifi位置失败");
                    } else {
                        shareWifi(mac, ssid, password, location.getLongitude() + "", location.getLatitude() + "");
                    }
                }
            }
        }
    };

    /**
     * Button of the re-entry dialog: it reopens the password prompt for the tapped network, then
     * forgets that network's stored password.
     */
    private View.OnClickListener deletePassWordListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            customDialog.dismiss();
            if (nowCheckWifi != null) {
                passWordDialog.showDialog();
                passWordDialog.setScanEntity(nowCheckWifi);
                passWordDialog.setTitleText(nowCheckWifi.getSsid());
                passWordDialog.setEncryptionType(wifiUtils.getEncryptWay(nowCheckWifi));
            }
            deletePassWord();
        }
    };


}
