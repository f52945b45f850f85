package com.fast.keyboard.listener;

/**
 * Item click callback that a screen sets on MyApplication; its adapter reaches it through
 * MyApplication.invokeThemeClickListener.
 */
public interface OnItemRecyclerViewClick {
    void onItemClick(int position);
}
