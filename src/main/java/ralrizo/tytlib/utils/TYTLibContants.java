package ralrizo.tytlib.utils;

/**
 * Shared keys and tuning values; classes implementing this interface use the names without
 * qualification.
 */
public interface TYTLibContants {
	// SharedPreferences key
	public static final String TYTLIB_PRE_DEFAULT_KEY = "tytlib_pre_default_key";
	public static final String TYTLIB_PRE_BARNER_PARTY = "tytlib_pre_barnner_party";
	public static final String TYTLIB_PRE_MEDIA_ACTION = "tytlib_pre_media_action";
	public static final String TYTLIB_PRE_MEDIA_ID = "tytlib_pre_media_id";
	public static final String TYTLIB_PRE_SETTING_SOUND_ENABLE = "tytlib_pre_setting_sound_enable";
	
	// AdmobView
	public static final String TYTLIB_ADMOBVIEW_BACKGROUND_COLOR = "#AAAAAAAA";
	/**
	 * Zero stands for no animation theme and no animation duration.
	 */
	public static final int TYTLIB_ANIMATION_THEME_NULL = 0;
	public static final int TYTLIB_ANIMATION_DURATION_NONE = 0;
	
	public static final String TYTLIB_ADMOB_ID_INVALUABLE = "";
	
	// Show Barner
	/**
	 * TYTLIB_LOOP_TO_SHOW_ADS = 1 is every time
	 * TYTLIB_LOOP_TO_SHOW_ADS = 4 is every four time
	 * TYTLIB_LOOP_TO_SHOW_ADS = 2 is every two time
	 * TYTLIB_LOOP_TO_SHOW_ADS = 3 is every three time
	 */
	public static final int TYTLIB_LOOP_TO_SHOW_ADS = 2;
	
	// Broadcast
	public static final String TYTLIB_BROADCAST_MEDIA_KEY = "tyt_broadcast_media_key";
	
	// Duration
	public static final int TYTLIB_DURATION_FLASH_SHOWER = 3000; // duration is three seconds
	
	// Web
	public static final String TYTLIB_TYTEAM_LINK = "http://studio.example";
	/**
	 * Built from the base link, so changing the base also changes this one.
	 */
	public static final String TYTLIB_TYTEAM_MARKET_LINK = TYTLIB_TYTEAM_LINK + "/game/default.php";
	
}
