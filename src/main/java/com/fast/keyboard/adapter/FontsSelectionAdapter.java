/*
 * Shows a list of font previews with a native ad row after every four fonts, and lets the user
 * pick the keyboard font by tapping a row. The chosen font is kept as a file path in the
 * "font_path" preference. Binding compares each row's path with it to choose the applied or apply
 * icon. A tap writes the new path, tells the application object to reload keyboard fonts, and asks
 * every row to rebind so the icons follow the new choice. Row 0 stands for the default font and
 * clears the preference instead of storing a path.
 */
package com.fast.keyboard.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.fast.keyboard.MyApplication;
import com.fast.keyboard.R;
import com.fast.keyboard.model.Fonts;
import com.fast.keyboard.utils.Constants;
import com.fast.keyboard.utils.PreferenceUtils;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;

public class FontsSelectionAdapter extends RecyclerView.Adapter<FontsSelectionAdapter.ViewHolder> {

    private Context mContext;
    ArrayList<Fonts> mFonts;
    private MyApplication globV;
    private String Font_DIRECTORY;
    /**
     * View type codes returned by getItemViewType and checked by onCreateViewHolder and
     * onBindViewHolder; ITEMS_PER_AD sets the ad spacing.
     */
    private static final int AD_TYPE = 0;
    private static final int CONTENT_TYPE = 1;
    public static final int ITEMS_PER_AD = 5;
    private int count = 0;

    /**
     * Creates files/fonts and then files/fonts/fonts inside the app's private files directory,
     * each only if absent, and records the inner one's absolute path in Font_DIRECTORY. If a mkdir
     * fails, the constructor carries on and still records the path.
     */
    public FontsSelectionAdapter(Context mContext, ArrayList<Fonts> mFonts) {
        this.mContext = mContext;
        this.mFonts = mFonts;
        globV = (MyApplication) mContext.getApplicationContext();

        File fontsDir = new File(mContext.getFilesDir(),
                "fonts");
        if (!fontsDir.exists())
            fontsDir.mkdir();
        File innerFontsDir = new File(fontsDir, "fonts/");
        if (!innerFontsDir.exists())
            innerFontsDir.mkdir();
        Font_DIRECTORY = innerFontsDir.getAbsolutePath();
    }

    @Override
    public FontsSelectionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Both layouts are wrapped in the same ViewHolder type, so which of its views exist
        // depends on the layout inflated here.
        if (viewType == AD_TYPE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.theme_ads_item, parent, false);
            return new FontsSelectionAdapter.ViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_font, parent, false);
            return new FontsSelectionAdapter.ViewHolder(view);
        }
    }

    /**
     * Builds the tap handler for one row, capturing its position and holder at bind time. Each tap
     * opens the default Realm instance for the length of the handler and closes it through
     * try-with-resources. Any exception thrown inside is swallowed, so a failed tap leaves no
     * trace.
     */
    private View.OnClickListener setClick(int position, ViewHolder holder) {
        return view -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                Fonts currentFont = mFonts.get(position);
                if (null != currentFont) {
                    globV.invokeThemeClickListener(position);

                    // A tap on the font that is already applied does nothing. For rows other than
                    // 0 this needs a non-empty stored path matching the row's path, ignoring case.
                    // For row 0 a plain match is enough, so it also returns early when both paths
                    // are empty.
                    if (position != 0) {
                        String fontPath = PreferenceUtils.getInstance(mContext).getStringValue("font_path", "");
                        if (!fontPath.equalsIgnoreCase("")) {
                            if (PreferenceUtils.getInstance(mContext).getStringValue("font_path", "").equalsIgnoreCase(currentFont.getF_path())) {
                                return;
                            }
                        }
                    } else {
                        if (PreferenceUtils.getInstance(mContext).getStringValue("font_path", "").equalsIgnoreCase(currentFont.getF_path())) {
                            return;
                        }
                    }

                    // Reset Fonts
                    for (int font = 0; font < mFonts.size(); font++) {
                        notifyItemChanged(font);
                    }

                    // Row 0 resets to the default font: the preference is set to null, the
                    // keyboard reloads its fonts and a toast confirms. The spinner shown here
                    // stays until the row is rebound, because binding hides it.
                    if (position == 0) {
                        holder.loadFont.setVisibility(View.VISIBLE);
                        PreferenceUtils.getInstance(mContext).setValue("font_path", null);
                        globV.onUpdateKeyboardFonts();
                        Toast.makeText(globV, mContext.getString(R.string.default_font_applied), Toast.LENGTH_SHORT).show();
                    } else {
                        // A row with an empty path only shows its spinner, and nothing is stored
                        // or reloaded. Otherwise the path is saved, the application object reloads
                        // keyboard fonts and is told a font was clicked, and the clicked row shows
                        // applied at once.
                        if (currentFont.getF_path().equalsIgnoreCase("")) {
                            holder.loadFont.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(mContext, "Font Applied Successfully", Toast.LENGTH_SHORT).show();
                            PreferenceUtils.getInstance(mContext).setValue("font_path", currentFont.getF_path());
                            globV.onUpdateKeyboardFonts();
                            globV.onFontClicked();
                            holder.imgStatus.setImageResource(R.drawable.resource_applied_icon);
                        }
                    }
                }
            } catch (Exception e) {
            }
        };
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // For font rows, the preview comes from the model's resource id and the spinner is hidden.
        // The applied icon is shown only when the row's path equals the stored "font_path"
        // (default "") ignoring case. The row layout and the preview image get the same handler,
        // so a tap on either applies the font.
        if (getItemViewType(position) == CONTENT_TYPE) {
            Fonts font = mFonts.get(position);
            if (font != null) {
                holder.fontImage.setImageResource(mFonts.get(position).getF_preview());
                holder.loadFont.setVisibility(View.GONE);
                if (font.getF_path().equalsIgnoreCase(PreferenceUtils.getInstance(mContext).getStringValue("font_path", ""))) {
                    holder.imgStatus.setImageResource(R.drawable.resource_applied_icon);
                } else {
                    holder.imgStatus.setImageResource(R.drawable.resource_apply_icon);
                }

                holder.mainLayout.setOnClickListener(setClick(position, holder));
                holder.fontImage.setOnClickListener(setClick(position, holder));
            }
        } else {
            // Ad rows start a new native ad request on every bind, so an ad row scrolled back into
            // view loads a fresh ad into its frame. The font list entry at an ad position is never
            // displayed.
            loadNativeadsFacebook(holder.framelayoutAds);
        }
    }

    /**
     * Requests an ad only when the ad settings from Constants have the Facebook ad network enabled
     * and a second native id set; otherwise the frame is left as it is. Load errors are only
     * logged.
     */
    private void loadNativeadsFacebook(FrameLayout framelayoutAds) {
        if (Constants.getAdIds(mContext).isFacebook_status()) {
            if (Constants.getAdIds(mContext).getFb_native_two_id() != null) {
                NativeAd nativeAd = new NativeAd(mContext, Constants.getAdIds(mContext).getFb_native_two_id());
                NativeAdListener nativeAdListener = new NativeAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("FBAudienceNetwork", "Native ad failed to load: " + adError.getErrorMessage());
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        View adView = NativeAdView.render(mContext, nativeAd);
                        // The rendered ad replaces the frame's earlier one and fills the width at a
                        // fixed height of 700 px.
                        framelayoutAds.removeAllViews();
                        framelayoutAds.addView(adView, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 700));
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }

                    @Override
                    public void onMediaDownloaded(Ad ad) {
                    }
                };
                NativeAd.NativeLoadAdConfig loadAdConfig = nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build();
                nativeAd.loadAd(loadAdConfig);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mFonts.size();
    }


    /**
     * With ITEMS_PER_AD at 5, positions 4, 9 and 14 give position + 1 of 5, 10 and 15 and return
     * AD_TYPE, while positions 0 to 3 and 5 to 8 are fonts. The item count equals the font list
     * size, so ads take the slots of list entries instead of being added between them.
     */
    @Override
    public int getItemViewType(int position) {
        return (position + 1) % ITEMS_PER_AD == 0 && (position + 1) != 1 ? AD_TYPE : CONTENT_TYPE;
    }


    /**
     * One holder type serves both row kinds; findViewById returns null for ids missing from the
     * inflated layout, so only the fields that match the row's view type may be used.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout mainLayout;
        private ImageView fontImage;
        private ProgressBar loadFont;
        private ImageView imgStatus;
        public FrameLayout framelayoutAds;

        ViewHolder(View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.mainFontsItem);
            fontImage = itemView.findViewById(R.id.font_image);
            loadFont = itemView.findViewById(R.id.loadingFont);
            imgStatus = itemView.findViewById(R.id.imgBtnFont);
            framelayoutAds = itemView.findViewById(R.id.framelayoutAds);
        }
    }
}
