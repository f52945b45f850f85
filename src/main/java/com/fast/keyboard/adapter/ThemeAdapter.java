/*
 * Feeds a RecyclerView with theme rows and turns every fifth row into a Facebook Audience Network
 * native ad slot. On each bind, content rows read the applied theme index from PreferenceUtils to
 * pick the applied or apply icon. A tap writes the new index, background and id back to
 * preferences, clears every other row's check flag and asks MyApplication to refresh the theme.
 * Each bind of an ad row starts a new native ad load into that row's FrameLayout. One ViewHolder
 * class serves both layouts.
 */
package com.fast.keyboard.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.fast.keyboard.MyApplication;
import com.fast.keyboard.R;
import com.fast.keyboard.model.Theme;
import com.fast.keyboard.utils.AdsClass;
import com.fast.keyboard.utils.Constants;
import com.fast.keyboard.utils.PreferenceUtils;

import java.util.ArrayList;

public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ViewHolder> {

    private ArrayList<Theme> themeList;
    private Context mContext;
    /**
     * Starts at -1 but is overwritten from preferences on every content bind, so the stored index,
     * not this field, decides which icon a row shows.
     */
    private int lastSelectedPosition = -1;
    private static final int CONTENT_TYPE = 1;
    private static final int AD_TYPE = 0;
    public static final int ITEMS_PER_AD = 5;
    private int position = -1;
    /**
     * Instance flag, so the interstitial shows at most once for the lifetime of this adapter,
     * however many themes are applied.
     */
    boolean isAdShowed;
    MyApplication globV;

    public ThemeAdapter(Context context, ArrayList<Theme> list) {
        themeList = list;
        mContext = context;
        isAdShowed = false;
    }

    @Override
    public int getItemViewType(int position) {
        // Worked example: position 4 gives 5 % 5 == 0, so it is an ad row; position 3 gives 4 % 5
        // == 4, so it is content. Ads therefore land at positions 4, 9, 14 and so on.
        return ((position + 1) % ITEMS_PER_AD == 0 && position + 1 != 1) ? AD_TYPE : CONTENT_TYPE;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
     // The layout is chosen from the view type, so a content holder never receives an ad bind and
     // an ad holder never receives a content bind.
     View  itemView =  viewType == AD_TYPE ? LayoutInflater.from(parent.getContext()).inflate(R.layout.theme_ads_item, parent, false) : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position1) {

        // Any other row is an ad slot.
        if(getItemViewType(position1) == CONTENT_TYPE) {
            try {
                globV = (MyApplication) mContext.getApplicationContext();
                // The default of 0 makes the first row show as applied when no theme index has
                // been stored yet.
                lastSelectedPosition = PreferenceUtils.getInstance(mContext).getIntValue(
                        Constants.THEME_KEY, 0);
                // Every entry gets the applied or apply icon. The first nine load their thumbnail
                // through Glide, while later entries load a local image from getImgPath() plus
                // ".png".
                if (lastSelectedPosition == position1) {
                    holder.imageButton.setImageResource(R.drawable.resource_applied_icon);
                    // This line only ever sets the flag to true. Clearing it on other rows is left
                    // to the click loop below.
                    themeList.get(position1).setCheckStatus(true);
                } else {
                    holder.imageButton.setImageResource(R.drawable.resource_apply_icon);
                }
                if(position1 < 9) {
                    Glide.with(mContext).load(themeList.get(position1).getThumb()).into(holder.mImageView);
                } else {

                    Uri imgUri = Uri.parse(themeList.get(position1).getImgPath() + ".png");
                    try {
                        holder.mImageView.setImageURI(imgUri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (OutOfMemoryError memoryError){

            }
            // An OutOfMemoryError while loading the image is swallowed above, so the name is still
            // set even when the thumbnail is not.
            holder.themeName.setText(themeList.get(position1).getThemeName());

            holder.itemView.setOnClickListener(view -> {
                // The listener is notified before the already-applied check, so it fires even when
                // the current theme is tapped again.
                globV.invokeThemeClickListener(position1);
                position = position1;
                // Don't do anything if it is already applied
                if (themeList.get(position1).isCheckStatus()) return;

                // Every other row is reset and refreshed. A null entry skips the flag reset but
                // its row is still notified.
                for (int i = 0; i < themeList.size(); i++) {
                    if (i != position1) {
                        if (themeList.get(i) != null) {
                            themeList.get(i).setCheckStatus(false);
                        }
                        // Rebinding happens on a later layout pass, after this handler has stored
                        // the new index below, so the refreshed rows read it and show the apply
                        // icon.
                        notifyItemChanged(i);
                    }
                }
                // The tapped row is not notified, so its icon is updated directly here.
                holder.imageButton.setImageResource(R.drawable.resource_applied_icon);
                themeList.get(position1).setCheckStatus(true);
                // These three keys together describe the applied theme: its row index, its
                // background and its id. Only the index is read back in this adapter.
                PreferenceUtils.getInstance(mContext).setValue(
                        Constants.THEME_KEY, position1);
                PreferenceUtils.getInstance(mContext).setValue(Constants.SELECTED_THEME, themeList.
                        get(position1).getBackground());
                globV.onUpdateTheme();
                lastSelectedPosition = position1;

                Toast.makeText(mContext, holder.themeName.getText() + " Theme Selected!", Toast.LENGTH_LONG).show();

                PreferenceUtils.getInstance(mContext).setValue(Constants.ONLINE_THEME_ID, themeList.get(position1).getId());
                if(!isAdShowed) {
                    AdsClass.getInstance().showInterstitial(mContext);
                    isAdShowed = true;
                }
            });
        } else {
            loadNativeadsFacebook(holder.framelayoutAds);
        }


    }

    private void loadNativeadsFacebook(FrameLayout framelayoutAds) {
        // If no native ad id is configured, no request is made and the ad row stays as inflated.
        if(Constants.getAdIds(mContext).getFb_native_two_id()!=null) {
            NativeAd nativeAd = new NativeAd(mContext, Constants.getAdIds(mContext).getFb_native_two_id());
            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError error) {
                    // Native ad failed to load
                    Log.e("FBAudienceNetwork", "Native ad failed to load: " + error.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                                    // Once loaded, the rendered ad replaces the container's earlier
                                    // one, at full width and a height of 700 pixels.
                                    View adView = NativeAdView.render(mContext, nativeAd);
                                    // Add the Ad view into the ad container.
                                    ViewGroup.LayoutParams params = new ConstraintLayout.LayoutParams(
                                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                                            700);
                                    // A recycled ad holder may still hold a previous ad, so the
                                    // container is emptied before the new view is added.
                                    framelayoutAds.removeAllViews();
                                    framelayoutAds.addView(adView, params);

                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };

// Request an ad
            nativeAd.loadAd(
                    nativeAd.buildLoadAdConfig()
                            .withAdListener(nativeAdListener)
                            .build());
        }

    }


    @Override
    public int getItemCount() {
        // Ad rows sit at indices inside this count rather than being added to it, so the theme at
        // index 4, 9 and so on is never bound as a content row.
        return themeList.size();
    }


    /**
     * Lookups for ids that the inflated layout lacks return null, so content rows use only the
     * first three fields and ad rows use only framelayoutAds.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mImageView;
        TextView themeName;
        ImageButton imageButton;
        public FrameLayout framelayoutAds;

        ViewHolder(View itemView) {
            super(itemView);

            mImageView = itemView.findViewById(R.id.thumbnailImageView);
            themeName = itemView.findViewById(R.id.themeName);
            imageButton = itemView.findViewById(R.id.imgBtnFont);
            framelayoutAds = itemView.findViewById(R.id.framelayoutAds);
        }

    }
}
