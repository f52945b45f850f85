/*
 * Fills the home screen list with an icon and a label per entry, and maps each tap to an action by
 * its position. Positions 0 to 6 open the app's screens, position 7 opens this app's store page
 * and position 8 shares a recommendation link; other positions do nothing. Every screen launch
 * except the keyboard type one first writes false to the FROM_KEYBOARD preference. Every start
 * sets FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity from a Context
 * that may not be an Activity. Each case catches its own launch failures and drops them.
 */
package com.fast.keyboard.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fast.keyboard.CustomPhotoActivity;
import com.fast.keyboard.FontsSelectionActivity;
import com.fast.keyboard.KeyboardKeySizeActivity;
import com.fast.keyboard.KeyboardTypeActivity;
import com.fast.keyboard.R;
import com.fast.keyboard.SettingsActivity;
import com.fast.keyboard.TestImageActivity;
import com.fast.keyboard.VoiceToTextActivity;
import com.fast.keyboard.utils.Constants;
import com.fast.keyboard.utils.HomeIcon;
import com.fast.keyboard.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.Objects;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.MyViewHolder> {
    private Context mContext;
    private ArrayList<HomeIcon> list;

    /**
     * The list is kept by reference, and its order must match the switch in onBindViewHolder.
     */
    public HomeAdapter(Context mContext,ArrayList<HomeIcon> list) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public HomeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_layout, parent, false);
        return new HomeAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeAdapter.MyViewHolder holder, int position) {
        // Icon and label come from the list entry, but the tap action depends only on the position
        // captured here. Reordering or filtering the list changes what an entry shows without
        // changing what it does.
        holder.mItemView.setImageResource(list.get(position).getIcon());
        holder.mItemTextView.setText(list.get(position).getName());
        holder.itemView.setOnClickListener(v -> {
            // Cases 0 to 4 and 6 follow one pattern: write false to FROM_KEYBOARD, then start the
            // target screen in a new task.
            switch (position) {
                case 0:
                    try {
                        PreferenceUtils.getInstance(mContext).setValue(Constants.FROM_KEYBOARD, false);
                        Intent intent = new Intent(mContext, TestImageActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    } catch (Exception ignored) {
                    }
                    break;
                case 1:
                    try {
                        PreferenceUtils.getInstance(mContext).setValue(Constants.FROM_KEYBOARD, false);
                        Intent intent = new Intent(mContext, FontsSelectionActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    } catch (Exception ignored) {
                    }
                    break;
                case 2:
                    try {
                        PreferenceUtils.getInstance(mContext).setValue(Constants.FROM_KEYBOARD, false);
                        Intent intent = new Intent(mContext, CustomPhotoActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    } catch (Exception ignored) {
                    }
                    break;
                case 3:
                    try {
                        PreferenceUtils.getInstance(mContext).setValue(Constants.FROM_KEYBOARD, false);
                        Intent intent = new Intent(mContext, VoiceToTextActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    } catch (Exception ignored) {
                    }
                    break;

                case 4:
                    try {
                        PreferenceUtils.getInstance(mContext).setValue(Constants.FROM_KEYBOARD, false);
                        Intent intent = new Intent(mContext, KeyboardKeySizeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    } catch (Exception ignored) {
                    }
                    break;
                // The keyboard type screen is the only screen launch that leaves FROM_KEYBOARD
                // untouched; it passes a "back" extra set to true instead.
                case 5:
                    try {
                        Intent intent = new Intent(mContext, KeyboardTypeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("back", true);
                        mContext.startActivity(intent);
                    } catch (Exception ignored) {
                    }
                    break;
                case 6:
                    try {
                        PreferenceUtils.getInstance(mContext).setValue(Constants.FROM_KEYBOARD, false);
                        Intent intent = new Intent(mContext, SettingsActivity.class);
                        // A new Intent starts with no flags, so addFlags here gives the same
                        // result as setFlags in the other cases.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    } catch (Exception ignored) {
                    }
                    break;
                // Builds the store link from the running app's package name and tries the market:
                // scheme first. The outer catch drops any other failure, including a failure of
                // the browser fallback.
                case 7:
                    try {
                        final String appPackageName = mContext.getPackageName();
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        } catch (ActivityNotFoundException anfe) {
                            // No store app installed: open the store page in a browser
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        }
                    } catch (Exception ignored) {
                    }
                    break;
                // Shares plain text with a subject and a store link for this package through a
                // system chooser. The chooser intent is the one started, so it is the one that
                // needs NEW_TASK.
                case 8:
                    try {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Fast keyboard");
                        intent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id=" + mContext.getPackageName());
                        Intent shareIntent = Intent.createChooser(intent, "choose one");
                        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(shareIntent);
                    } catch (Exception e) {
                        // requireNonNull throws when the exception has no message; the inner catch
                        // drops that, so nothing is logged in that case.
                        try {
                            Log.d("HomeAdapter", Objects.requireNonNull(e.getMessage()));
                        } catch (Exception ignored) {
                        }
                    }
                    break;
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the icon and label views once for each inflated row, so binding does no lookups.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView mItemView;
        public TextView mItemTextView;
        public MyViewHolder(View view) {
            super(view);
            mItemView = view.findViewById(R.id.item_image_keyboard_resize);
            mItemTextView = view.findViewById(R.id.item_text);
        }
    }
}
