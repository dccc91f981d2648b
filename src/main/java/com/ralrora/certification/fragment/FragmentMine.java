/*
 * Account screen that shows a login entry or the saved phone number and handles a row of menu
 * clicks. onCreateView inflates the layout, binds the fields and builds the dialog and share
 * popup. The clear-cache and exit actions reuse one CustomDialog, swapping its message and confirm
 * listener on each click. onResume refreshes the phone display every time the fragment comes back
 * into view.
 */
package com.ralrora.certification.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branezo.dialog_library.ConfirmDialog;
import com.ralrora.certification.R;
import com.ralrora.certification.activity.AboutActivity;
import com.ralrora.certification.activity.FaqActivity;
import com.ralrora.certification.activity.LoginActivity;
import com.ralrora.certification.base.BaseFragment;
import com.ralrora.certification.dialog.CustomDialog;
import com.ralrora.certification.dialog.SharePopupWindow;
import com.ralrora.certification.utils.DataCleanManager;
import com.ralrora.certification.utils.ShareProUtil;
import com.ralrora.certification.utils.Utils;

public class FragmentMine extends BaseFragment {
    @BindView(R.id.frame_mine_tv_phone)
    TextView frameMineTvPhone;
    @BindView(R.id.frame_mine_tv_login)
    TextView frameMineTvLogin;
    @BindView(R.id.frame_mine_iv_head)
    ImageView frameMineIvHead;

    private CustomDialog customDialog;
    private SharePopupWindow sharePopupWindow;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout's root layout parameters are not resolved
        // against container.
        View view = inflater.inflate(R.layout.frame_mine, null);
        // Binding must happen before init and before onResume, because onResume reads the bound
        // text views.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        // The dialog is built from getActivity() while the popup uses the inherited context field.
        // Both must be usable at this point in onCreateView.
        customDialog = new CustomDialog(getActivity());
        sharePopupWindow = new SharePopupWindow(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A missing or empty "phone" value both count as logged out, because TextUtils.isEmpty is
        // true for null and for "". Only one of the two text views is visible at a time.
        String phone = ShareProUtil.getInstance(context).getStringValue("phone");
        if (TextUtils.isEmpty(phone)) {
            frameMineTvLogin.setVisibility(View.VISIBLE);
            frameMineTvPhone.setVisibility(View.GONE);
        } else {
            frameMineTvLogin.setVisibility(View.GONE);
            frameMineTvPhone.setVisibility(View.VISIBLE);
            frameMineTvPhone.setText(Utils.replace(phone));
        }
    }

    /**
     * Clear and exit share customDialog. Each case sets the message and confirm listener before
     * show, so the dialog always acts on whichever button was tapped last.
     */
    @OnClick({R.id.frame_mine_clear, R.id.frame_mine_tv_login, R.id.frame_mine_faq, R.id.frame_mine_Inviting, R.id.frame_mine_about, R.id.frame_mine_exit, R.id.frame_mine_share})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.frame_mine_clear:
                customDialog.setMessageText(getString(R.string.hint_clean));
                customDialog.setOnConfirmClickListeners(cleanListener);
                customDialog.show();
                break;
            case R.id.frame_mine_tv_login:
                goToActivity(LoginActivity.class);
                break;
            case R.id.frame_mine_faq:
                goToActivity(FaqActivity.class);
                break;
            case R.id.frame_mine_Inviting:
                sharePopupWindow.show(frameMineIvHead);
                break;
            case R.id.frame_mine_about:
                goToActivity(AboutActivity.class);
                break;
            case R.id.frame_mine_exit:
                customDialog.setMessageText(getString(R.string.hint_exit));
                customDialog.setOnConfirmClickListeners(exitListener);
                customDialog.show();
                break;
            case R.id.frame_mine_share:
                break;

        }
    }

    /**
     * Created when the fragment is constructed, but it reads customDialog only when clicked, after
     * init has set it.
     */
    private View.OnClickListener cleanListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            customDialog.dismiss();
            // The cache is cleared synchronously before the progress dialog appears, so the dialog
            // does not track the clearing itself.
            DataCleanManager.clearAllCache(context);
            final ConfirmDialog confirmDialog  = new ConfirmDialog(context, "正在清理缓存...");
            confirmDialog.showDialog();
            // The Handler is bound to the looper of the thread running this click. After 500 ms
            // the same dialog is switched to its success text.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    confirmDialog.setSuccess("清理成功");
                }
            }, 500);

        }
    };

    /**
     * Dismisses the dialog before exiting, so the dialog is not left attached when the app's exit
     * routine runs.
     */
    private View.OnClickListener exitListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            customDialog.dismiss();
            com.snail.baselibrary.utils.Utils.exit();
        }
    };



}
