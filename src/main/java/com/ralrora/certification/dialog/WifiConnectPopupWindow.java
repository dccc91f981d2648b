/*
 * Shows a bottom popup for one scanned network with its SSID, a lock image when it has a password,
 * and a grid holding a single connect item. show stores the ScanEntity, fills the header, then
 * feeds a one-element list to a lazily built adapter. Tapping the item's text calls
 * WifiUtils.connectNoPwd with the stored entity. Views are bound in init, so show works right
 * after construction.
 */
package com.ralrora.certification.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.snail.baselibrary.baseadapter.ViewHolder;
import com.snail.baselibrary.baseadapter.adapter.BaseListAdapter;
import com.ralrora.certification.R;
import com.ralrora.certification.entity.ScanEntity;
import com.ralrora.certification.utils.WifiUtils;

import java.util.ArrayList;

/**
 * 连接弹窗
 */

public class WifiConnectPopupWindow extends PopupWindow {
    /**
     * Package-private so the binding class can assign the views.
     */
    @BindView(R.id.view_pop_iv_state)
    ImageView stateImage;
    @BindView(R.id.view_pop_tv_ssid)
    TextView ssidText;
    @BindView(R.id.view_pop_gv)
    GridView gridView;

    private LayoutInflater inflater;
    private Context context;
    private ScanEntity scanEntity;

    public WifiConnectPopupWindow(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        init();
    }

    private void init() {
        View view = inflater.inflate(R.layout.view_popupwindow_wificonnect_layout, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(dw);
        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.PopupWindowsAnimation);
        ButterKnife.bind(this, view);
    }

    public void show(ScanEntity scanEntity, View v) {
        showAtLocation(v, Gravity.BOTTOM, 0, 0);
        // The entity is kept in a field because the grid item's click reads it later, not at show
        // time.
        this.scanEntity = scanEntity;
        setData(scanEntity);
        // One element gives the grid exactly one item; convertView never reads the element's
        // value.
        ArrayList<String> datas = new ArrayList<>();
        datas.add("");
        setAdapter(datas);
    }

    private void setAdapter(ArrayList<String> datas) {
        // The adapter is built once and reused, so later shows only swap its data.
        if (adapter == null) {
            adapter = new MyAdapter(context, datas);
            gridView.setAdapter(adapter);
        } else {
            adapter.setData(datas);
        }
    }

    private MyAdapter adapter;


    private void setData(ScanEntity entity) {
        // An empty SSID leaves the text view unchanged, so it keeps the previous network's SSID if
        // one was shown before.
        if (!TextUtils.isEmpty(entity.getSsid())) {
            ssidText.setText(entity.getSsid());
        }
        if (entity.isHasPassWord()) {
            stateImage.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the image's space, so the header layout does not
            // shift.
            stateImage.setVisibility(View.INVISIBLE);
        }
    }

    private void conncetWifi() {
        WifiUtils.getInstance(context).connectNoPwd(context, scanEntity);
    }

    private class MyAdapter extends BaseListAdapter<String> {

        MyAdapter(Context context, ArrayList<String> datas) {
            super(context, datas);
        }

        @Override
        public View convertView(int position, View view, ViewGroup parent) {
            if (view == null) {
                // Reuses a recycled view when one is given; every item gets the same fixed label
                // and click handler regardless of position.
                view = inflater.inflate(R.layout.view_item_pop_layout, null);
            }
            TextView textView = ViewHolder.get(view, R.id.view_item_pop_text);
            ImageView imageView = ViewHolder.get(view,R.id.view_item_pop_img);
            textView.setText("立即连接");
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    conncetWifi();
                }
            });
            return view;
        }
    }
}
