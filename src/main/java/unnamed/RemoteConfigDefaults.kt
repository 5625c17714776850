/*
 * Builds a fresh map of every remote-config key the app reads, each paired with its in-app default
 * and grouped by area; each call returns a new HashMap, so a caller may change it freely.
 */
package unnamed

/**
 * The app's in-app remote-config defaults: every key that the app reads, with the value it runs
 * with when remote config has nothing newer (which, with remote config a stand-in here, is always).
 */
object RemoteConfigDefaults {
    /**
     * A key must be spelled exactly as its readers spell it, since any other spelling finds no
     * entry here; hashMapOf keeps the last value for a repeated key, so a key listed twice
     * silently takes its later value.
     */
    @JvmStatic
    fun getDefaults(): HashMap<String, Any> = hashMapOf(
        // Splash
        "splash_background_color" to "",
        "splash_text_color" to "",
        "splash_interstitial_timeout" to 10L,
        "splash_app_open_timeout" to 10L,
        "app_open_enabled" to true,
        "app_open_enable_from_module" to false,
        // Onboarding: shown once, sliding every 5 s, with an interstitial step at the end
        "on_boarding_launch_mode" to "once",
        "on_boarding_inters_enabled" to true,
        "on_boarding_user_input_enable" to true,
        "on_boarding_auto_slide_duration" to 5L,
        // Main screen and paywall
        "subscribe_enable" to true,
        "show_paywall_after_tutor_inters" to true,
        "selnodex_paywall_id" to "main_paywall",
        "paywall_loading_timeout" to 5L,
        "subscribe_api_key" to "",
        // Notifications: a promo every 24 hours; the permission is asked on the main screen
        "notification_time_interval" to 24L,
        "notif_perm_page" to "mainactivity",
        // Ads: no unit ids, so each ad step goes on at once; frequency every 3rd time
        "app_lovin_interstitial_enable" to true,
        "app_lovin_rewarded_enable" to true,
        "module_interstitial_enable" to true,
        "app_lovin_interstitial_id" to "",
        "app_lovin_app_open_id" to "",
        "app_lovin_rewarded_id" to "",
        "app_lovin_sdk_key" to "",
        "admost_app_id" to "",
        "app_lovin_test_device_ids" to "",
        "app_lovin_ad_parameter_content_url" to "",
        "frequency_range" to 3L,
        "nonorganic_remote_frequency" to 0L,
        "interstitial_timeout" to 0L,
        "appopen_timeout" to 0L,
        "on_resume_ad_clear_click_freq" to false,
        "google_consent_dialog" to false,
        // Attribution events (none configured)
        "adjust_event_home_first" to "",
        "adjust_event_showed_home" to "",
        "adjust_fullscreen_show_event" to "",
        "adjust_cumulative_cpm_event" to "",
        "adjust_cumulative_cpm_threshold" to "",
    )
}
