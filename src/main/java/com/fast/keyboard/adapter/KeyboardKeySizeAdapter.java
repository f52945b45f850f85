/*
 * Lists the keyboard size options, each with a preview image, a short label and an apply or
 * applied icon, and saves the tapped option as the keyboard size. The option's ID goes to the
 * KEYBOARD_SIZE_KEY preference and to the application's size update, and every row is then rebound
 * so the applied icon follows the preference. The first tap after the adapter is created also
 * shows an interstitial ad.
 */
package com.fast.keyboard.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fast.keyboard.MyApplication;
import com.fast.keyboard.R;
import com.fast.keyboard.utils.AdsClass;
import com.fast.keyboard.utils.Constants;
import com.fast.keyboard.utils.PreferenceUtils;
import com.fast.keyboard.utils.ResizingIDAndImages;

import java.util.ArrayList;

public class KeyboardKeySizeAdapter extends RecyclerView.Adapter<KeyboardKeySizeAdapter.MyViewHolder> {
    private ArrayList<ResizingIDAndImages> mDataset;
    private final Activity mContext;
    private final MyApplication globV;
    /**
     * Set on the first tap so the interstitial shows at most once per adapter instance. It is not
     * persisted, so a new adapter shows it again.
     */
    private boolean isAdShowed;

    public KeyboardKeySizeAdapter(Activity mContext, ArrayList<ResizingIDAndImages> mDataset) {
        this.mDataset = mDataset;
        this.mContext = mContext;
        globV = (MyApplication) mContext.getApplicationContext();
        isAdShowed = false;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_resize_keyboard, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Only positions 0 to 4 get a preview image here; rows at 5 or above keep whatever image
        // their view already holds.
        if (position == 0) {
            holder.mItemView.setImageResource(mDataset.get(position).getImageID());
        } else if (position == 1) {
            holder.mItemView.setImageResource(mDataset.get(position).getImageID());
        } else if (position == 2) {
            holder.mItemView.setImageResource(mDataset.get(position).getImageID());
        }
        if (position == 3) {
            holder.mItemView.setImageResource(mDataset.get(position).getImageID());
        }
        if (position == 4) {
            holder.mItemView.setImageResource(mDataset.get(position).getImageID());
        }
        // A row shows applied when the stored size equals its ID; with nothing stored, 1 is used,
        // so the option with ID 1 shows as applied.
        if (PreferenceUtils.getInstance(mContext).getIntValue(Constants.KEYBOARD_SIZE_KEY, 1) == mDataset.get(position).getID()) {
            holder.msizeStatus.setImageResource(R.drawable.resource_applied_icon);
        } else {
            holder.msizeStatus.setImageResource(R.drawable.resource_apply_icon);
        }
        // The label is the message's first space-separated word: a message "Large size applied"
        // shows "Large". The tap toast uses the full message.
        holder.txtResize.setText(mDataset.get(position).getMessage().split(" ")[0]);
        holder.cardView.setOnClickListener(setClick(position, holder));
    }

    private View.OnClickListener setClick(int position, KeyboardKeySizeAdapter.MyViewHolder holder) {
        // The new ID is saved before the rows are rebound, so the queued rebinds mark only the new
        // option as applied. The clicked row's icon is also set at once.
        return view -> {
            if (!isAdShowed) {
                AdsClass.getInstance().showInterstitial(mContext);
                isAdShowed = true;
            }
            globV.invokeThemeClickListener(position);
            ResizingIDAndImages resizingIDAndImages = mDataset.get(position);
            PreferenceUtils.getInstance(mContext).setValue(Constants.KEYBOARD_SIZE_KEY, resizingIDAndImages.getID());
            globV.onUpdateKeyboardSize(resizingIDAndImages.getID(), false);
            Toast.makeText(mContext, resizingIDAndImages.getMessage(), Toast.LENGTH_LONG).show();
            for (int i = 0; i < mDataset.size(); i++) {
                notifyItemChanged(i);
            }
            holder.msizeStatus.setImageResource(R.drawable.resource_applied_icon);
        };
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView mItemView, msizeStatus;
        TextView txtResize;
        CardView cardView;

        MyViewHolder(View view) {
            super(view);
            mItemView = view.findViewById(R.id.item_image_keyboard_resize);
            msizeStatus = view.findViewById(R.id.imgBtnResize);
            txtResize = view.findViewById(R.id.txtResize);
            cardView = view.findViewById(R.id.cardView);
        }
    }
}
