/*
 * Holder for the ad switches and slot ids, with no setters. Constants.getAdIds builds a new one
 * from resources on each call, and the ad classes read it through the getters.
 */
package com.fast.keyboard.model;

/**
 * Which ad networks run and the id of each ad slot, as read by Constants.getAdIds.
 */
public class AdsIds {
    /**
     * Whether AdMob ads run; the Facebook interstitial checks facebook_status instead.
     */
    private boolean admob_status;
    private boolean facebook_status;
    private String native_id;
    private String interstitial_id;
    private String fb_native_banner_id;
    private String fb_native_two_id;
    private String fb_interstitial_id;

    /**
     * The five ids are all Strings, so the arguments must keep the order Constants.getAdIds passes
     * them in. Swapping two still compiles but points a slot at the wrong id.
     */
    public AdsIds(boolean admob_status, boolean facebook_status, String native_id, String interstitial_id,
                  String fb_native_banner_id, String fb_native_two_id, String fb_interstitial_id) {
        this.admob_status = admob_status;
        this.facebook_status = facebook_status;
        this.native_id = native_id;
        this.interstitial_id = interstitial_id;
        this.fb_native_banner_id = fb_native_banner_id;
        this.fb_native_two_id = fb_native_two_id;
        this.fb_interstitial_id = fb_interstitial_id;
    }

    public boolean isAdmob_status() {
        return admob_status;
    }

    public boolean isFacebook_status() {
        return facebook_status;
    }

    public String getNative_id() {
        return native_id;
    }

    public String getInterstitial_id() {
        return interstitial_id;
    }

    public String getFb_native_banner_id() {
        return fb_native_banner_id;
    }

    public String getFb_native_two_id() {
        return fb_native_two_id;
    }

    public String getFb_interstitial_id() {
        return fb_interstitial_id;
    }
}
