/*
 * Callback that receives the position of a clicked item.
 */
package com.snail.baselibrary.baseadapter.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
