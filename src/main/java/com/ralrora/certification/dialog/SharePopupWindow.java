/*
 * Shows a full-width bottom popup offering three share targets and a cancel entry. Each target
 * calls share with its Umeng platform, which sends a fixed text plus the web field through
 * ShareAction. The callback shows a ConfirmDialog when sharing starts and closes it on success,
 * error or cancel, with a toast for each outcome. show dims the host window to half alpha and
 * dismiss restores full alpha, so every way the popup closes goes through the override.
 */
package com.ralrora.certification.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branezo.dialog_library.ConfirmDialog;
import com.ralrora.certification.R;
import com.ralrora.certification.utils.Utils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.SocializeUtils;

/**
 * 分享popupWindow
 */

public class SharePopupWindow extends PopupWindow {
    @BindView(R.id.view_share_tv_weiChat)
    TextView weiChat;
    @BindView(R.id.view_share_tv_friends)
    TextView friends;
    @BindView(R.id.view_share_tv_qq)
    TextView qq;
    @BindView(R.id.view_share_tv_cancel)
    TextView cancel;

    private LayoutInflater inflater;

    private Context context;

    private UMWeb web;
    /**
     * Built once in init and reused for every share as the in-progress dialog, which
     * safeShowDialog and safeCloseDialog toggle.
     */
    private ConfirmDialog dialog;

    public SharePopupWindow(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        init();
    }

    private void init() {
        View view = inflater.inflate(R.layout.view_popupwindow_share_layout, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.main_color));
        setBackgroundDrawable(dw);
        // Outside touches and focus let a tap elsewhere close the popup, which runs the dismiss
        // override and restores the background.
        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.PopupWindowsAnimation);
        // Binding to the inflated view fills the four text views and attaches onClick.
        ButterKnife.bind(this, view);
        dialog = new ConfirmDialog(context);
    }

    @OnClick({R.id.view_share_tv_weiChat, R.id.view_share_tv_friends, R.id.view_share_tv_qq, R.id.view_share_tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_share_tv_weiChat:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.view_share_tv_friends:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.view_share_tv_qq:
                share(SHARE_MEDIA.QQ);
                break;
            case R.id.view_share_tv_cancel:
                dismiss();
                break;
        }

    }

    /**
     * A field initializer runs before the constructor body, but dialog is read only when a
     * callback fires, and by then init has assigned it.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            SocializeUtils.safeShowDialog(dialog);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(context, "分享成功", Toast.LENGTH_LONG).show();
            SocializeUtils.safeCloseDialog(dialog);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            SocializeUtils.safeCloseDialog(dialog);
            // The error toast appends the throwable's message to the fixed failure text.
            Toast.makeText(context, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(dialog);
            Toast.makeText(context, "分享取消", Toast.LENGTH_LONG).show();
        }
    };

    private void share(SHARE_MEDIA shareMedia) {

        // Casts context to Activity, so the popup must be constructed with an Activity or sharing
        // throws ClassCastException.
        new ShareAction((Activity) context).withText("嘿嘿嘿嘿嘿")
                .withMedia(web)
                .setPlatform(shareMedia)
                .setCallback(umShareListener)
                .share();
    }

    public void show(View view) {
        Utils.backgroundAlpha(context,0.5f);
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void dismiss() {
        Utils.backgroundAlpha(context,1f);
        super.dismiss();
    }
}
