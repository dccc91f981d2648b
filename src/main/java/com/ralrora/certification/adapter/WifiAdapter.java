/*
 * Shows a list of scanned networks in a RecyclerView, one row for each ScanEntity in the list it
 * holds. The list is held by reference and replaced through setData. Row clicks reach the listener
 * as the row's current adapter position, which getItemData turns back into its entry.
 */
package com.ralrora.certification.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrora.certification.R;
import com.ralrora.certification.entity.ScanEntity;
import com.snail.baselibrary.baseadapter.adapter.BaseViewHolder;
import com.snail.baselibrary.baseadapter.listener.OnItemClickListener;

import java.util.ArrayList;

/**
 * One row a network: its SSID, and a mark when it has a password.
 */
public class WifiAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;
    /**
     * Must be non-null, because getItemCount and binding read it without a check.
     */
    private ArrayList<ScanEntity> datas;
    private OnItemClickListener onItemClickListener;

    public WifiAdapter(Context context, ArrayList<ScanEntity> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setData(ArrayList<ScanEntity> datas) {
        this.datas = datas;
        // Rebinds every row, since no finer change is reported.
        notifyDataSetChanged();
    }

    public ScanEntity getItemData(int position) {
        return datas.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_wifi, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        ScanEntity entity = datas.get(position);
        ((TextView) holder.itemView.findViewById(R.id.item_wifi_tv_ssid)).setText(entity.getSsid());
        // INVISIBLE rather than GONE keeps the lock's space in the row.
        holder.itemView.findViewById(R.id.item_wifi_iv_lock).setVisibility(entity.isHasPassWord() ? View.VISIBLE : View.INVISIBLE);
        // A new listener is set at each bind. It asks the holder for its position at click time,
        // so a row that has moved since binding still reports where it is now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
