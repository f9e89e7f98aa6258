package ralrizo.tytlib;

public final class R {
	public static final class string {
		public static final int tytlib_string_guideline_button_x = 0x7f04000d;
		public static final int tytlib_string_guideline_close_ads = 0x7f04000e;
		public static final int tytlib_string_guideline_see_more = 0x7f04000f;
	}

}
