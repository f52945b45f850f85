/*
 * Holds the service's base web address and its theme-background and slider image folders as static
 * strings.
 */
package com.fast.keyboard.utils;

public class WebServiceClass {



    public static String Baseurl = "https://api.example/mobicom/typers/";

    public static String photoBackgroundBaseURL = "https://api.example/mobicom/typers/online_themes_bg/";
    public static String photoSliderBaseURL = "https://api.example/mobicom/typers/online_slider/";

}
