/*
 * Lists keyboard layouts with an image, a name and an apply or applied icon, and stores the tapped
 * layout's tag in the "keyboard_type" preference. Binding marks the row whose tag matches the
 * stored one, ignoring case; "kurdish" is used when nothing is stored. A tap either moves on to
 * the home screen or toggles the soft keyboard. It then saves the tag and calls the application's
 * size update with the stored key size.
 */
package com.fast.keyboard.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fast.keyboard.HomeActivity;
import com.fast.keyboard.MyApplication;
import com.fast.keyboard.R;
import com.fast.keyboard.utils.Constants;
import com.fast.keyboard.utils.KeyboardTypeModel;
import com.fast.keyboard.utils.PreferenceUtils;

import java.util.ArrayList;

public class KeyboardTypeAdapter extends RecyclerView.Adapter<KeyboardTypeAdapter.MyViewHolder> {
    private ArrayList<KeyboardTypeModel> mDataset;
    private final Activity mContext;
    /**
     * Fetched from the activity in the constructor and used only to toggle the soft keyboard on a
     * tap.
     */
    private InputMethodManager imm = null;

    public KeyboardTypeAdapter(Activity mContext, ArrayList<KeyboardTypeModel> mDataset) {
        this.mDataset = mDataset;
        this.mContext = mContext;
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_keyboard_type, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.mItemView.setImageResource(mDataset.get(position).getImageID());
        holder.txtLayout.setText(mDataset.get(position).getTypeName());

        if (PreferenceUtils.getInstance(mContext).getStringValue("keyboard_type", "kurdish").equalsIgnoreCase(mDataset.get(position).getTag())) {
            holder.mTypeStatus.setImageResource(R.drawable.resource_applied_icon);
        } else {
            holder.mTypeStatus.setImageResource(R.drawable.resource_apply_icon);
        }

        holder.cardView.setOnClickListener(v -> {
            // When the "intial" preference is true, the tap opens HomeActivity and finishes this
            // activity; the code after still runs, so the tag is saved either way. Otherwise the
            // soft keyboard is toggled.
            if (PreferenceUtils.getInstance(mContext).getBoolanValue("intial", false)) {
                mContext.startActivity(new Intent(mContext, HomeActivity.class));
                mContext.finish();
            } else {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
            PreferenceUtils.getInstance(mContext).setValue("keyboard_type", mDataset.get(position).getTag());

            // Re-sends the stored key size (1 if unset) after the layout tag changes; any failure
            // in that update is ignored.
            try {
                ((MyApplication) mContext.getApplicationContext()).onUpdateKeyboardSize(PreferenceUtils.getInstance(mContext).getIntValue(Constants.KEYBOARD_SIZE_KEY, 1), false);
            } catch (Exception ignored) {
            }
            // The clicked row is marked directly and every other row is rebound against the new
            // preference, so the previously applied row switches back to the apply icon.
            holder.mTypeStatus.setImageResource(R.drawable.resource_applied_icon);
            for (int i = 0; i < mDataset.size(); i++) {
                if (i != position) {
                    notifyItemChanged(i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView mItemView, mTypeStatus;
        TextView txtLayout;
        CardView cardView;

        MyViewHolder(View view) {
            super(view);
            mItemView = view.findViewById(R.id.keyboard_type_image);
            mTypeStatus = view.findViewById(R.id.imgBtnKeyboardType);
            txtLayout = view.findViewById(R.id.keyboard_type_text);
            cardView = view.findViewById(R.id.KeyboardTypeCardView);
        }
    }
}
