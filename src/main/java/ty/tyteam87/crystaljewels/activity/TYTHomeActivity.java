/*
 * Builds the home menu screen in code and wires up its buttons. On creation a random background is
 * chosen. initLayout then sizes every view from a unit equal to a fixed fraction of the screen
 * height and adds each view to the base class's main layout. After that, initData starts two frame
 * animations on the light views and syncs the two sound toggles with their stored status. The
 * animations are paused, restarted and stopped alongside the activity lifecycle. Most buttons play
 * a click sound first, and the help and play buttons also finish this activity.
 */
package ty.tyteam87.crystaljewels.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

import java.util.Random;

import ty.tyteam87.crystaljewels.R;
import ty.tyteam87.crystaljewels.common.TYTContanst;
import ty.tyteam87.crystaljewels.common.TYTUtils;

import ralrizo.tytlib.activity.TYTLibActivity;
import ralrizo.tytlib.anim.TYTLibFrameAnim;
import ralrizo.tytlib.list.TYTLibMediaList;
import ralrizo.tytlib.model.TYTLibMediaModel;
import ralrizo.tytlib.view.TYTLibImageView;

public class TYTHomeActivity extends TYTLibActivity implements TYTContanst {
	/**
	 * Created in lightAnimation; the lifecycle overrides below call methods on them, so they must
	 * not be used before initData has run.
	 */
	private TYTLibFrameAnim pointningAnimation1, pointningAnimation2;
	/**
	 * pointning1 and pointning2 host the frame animations; sound and backgroundSound are kept as
	 * fields so their images can be swapped when the stored status changes.
	 */
	private TYTLibImageView pointning1, pointning2, sound, backgroundSound;

	// === Override methods
	@Override
	protected void TYTLibCreateActivity() {
		super.TYTLibCreateActivity();

		// One of the raw backgrounds is picked at random each time the screen is created.
		TYTLibSetRawBackgroundId(new Random().nextInt(TYT_MEDIA_BACKGROUND_SIZE));

		// initLayout must come first because it creates pointning1, pointning2, sound and
		// backgroundSound, which initData then animates and updates.
		initLayout();
		initData();
	}

	@Override
	protected void onDestroy() {
		pointningAnimation1.stop();
		pointningAnimation2.stop();

		super.onDestroy();
	}

	@Override
	protected void onPause() {
		pointningAnimation1.pause();
		pointningAnimation2.pause();

		super.onPause();
	}

	@Override
	protected void onResume() {
		pointningAnimation2.reStart();
		pointningAnimation1.reStart();

		super.onResume();
	}

	// === Private methods
	private void initData() {
		lightAnimation();
		mediaProcess();
	}

	private void lightAnimation() {
		// Both use the same drawable sequence with different durations, so the two lights run at
		// different speeds; each targets a view built in initLayout.
		pointningAnimation1 = new TYTLibFrameAnim(this, pointning1, TYT_POINTNING_DRAWABLE, TYT_DURATION_POINTNING_1, TYTLIB_ANIMATION_THEME_NULL, true);
		pointningAnimation2 = new TYTLibFrameAnim(this, pointning2, TYT_POINTNING_DRAWABLE, TYT_DURATION_POINTNING_2, TYTLIB_ANIMATION_THEME_NULL, true);
	}

	private void mediaProcess() {
		soundProccess();
		backgroundSoundProccess();
	}

	private void soundProccess() {
		// The image is cleared and then set to the on or off selector from the stored ACTION
		// status; the click handler calls this again after flipping that status, and it replaces
		// the image set in initLayout.
		sound.setImageDrawable(null);

		if (TYTLibMediaList.getSoundStatus(this, TYTLibMediaModel.TYTLIB_MEDIA_TYPE.ACTION))
			sound.setImageResource(R.drawable.tyt_ic_home_options_sound_selector);
		else
			sound.setImageResource(R.drawable.tyt_ic_home_options_sound_off_selector);
	}

	/**
	 * Same as soundProccess, but driven by the BACKGROUND status and its own pair of selectors.
	 */
	private void backgroundSoundProccess() {
		backgroundSound.setImageDrawable(null);

		if (TYTLibMediaList.getSoundStatus(this, TYTLibMediaModel.TYTLIB_MEDIA_TYPE.BACKGROUND))
			backgroundSound.setImageResource(R.drawable.tyt_ic_home_options_sound_background_selector);
		else
			backgroundSound.setImageResource(R.drawable.tyt_ic_home_options_sound_background_off_selector);
	}

	/**
	 * Screen height is split into TYT_SCREEN_Y_HOME_PART equal units: the title takes units 0 to
	 * 4, the options row unit 4, and the three play buttons units 5, 6 and 7, while widths come
	 * from the screen width. Integer division truncates every size, so a few pixels may stay
	 * unused.
	 */
	private void initLayout() {
		// Variables
		int layoutUnit = TYTLibGetScreenSize().y / TYT_SCREEN_Y_HOME_PART;
		RelativeLayout.LayoutParams params;
		int titleHeight, titleWidth;
		int marginHeight, marginWidth;
		int optionsWidth, optionsHeight;
		int playHeight, playWidth;

		// Background
		params = new RelativeLayout.LayoutParams(TYTLibGetScreenSize().x,
				TYTLibGetScreenSize().y);
		// Sized to the full screen with CENTER_CROP and added first, so it lies beneath every
		// later view.
		TYTLibImageView background = new TYTLibImageView(this);
		background.setImageResource(R.drawable.tyt_ic_background_home);
		background.setScaleType(ScaleType.CENTER_CROP);
		background.setLayoutParams(params);
		TYTLibGetMainLayout().addView(background);

		// Title
		marginHeight = 0;
		marginWidth = 0;
		// Width keeps the drawable's aspect at a height of four units. For example, with a unit of
		// 200, a 600-by-400 drawable and a 1080-pixel-wide screen, 200*4*600/400 = 1200 overflows,
		// so the width is clamped to 1080, the height becomes 400*1080/600 = 720, and the top
		// margin 400 - 360 = 40 centres the title in the 800-pixel band.
		titleWidth = layoutUnit * 4 * TYT_DEF_DRAWABLE_TITLE_HOME_WIDTH / TYT_DEF_DRAWABLE_TITLE_HOME_HEIGHT[2];
		if (titleWidth > TYTLibGetScreenSize().x) {
			titleWidth = TYTLibGetScreenSize().x;
			titleHeight = TYT_DEF_DRAWABLE_TITLE_HOME_HEIGHT[2] * titleWidth / TYT_DEF_DRAWABLE_TITLE_HOME_WIDTH;

			marginHeight = layoutUnit * 2 - titleHeight / 2;
		} else
			titleHeight = layoutUnit * 4;

		params = new RelativeLayout.LayoutParams(titleWidth, titleHeight);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.setMargins(marginWidth, marginHeight, 0, 0);

		TYTLibImageView title = new TYTLibImageView(this);
		title.setImageResource(R.drawable.tyt_ic_home_title);
		title.setScaleType(ScaleType.FIT_XY);
		title.setLayoutParams(params);
		TYTLibGetMainLayout().addView(title);

		// Options
		optionsWidth = TYTLibGetScreenSize().x / 4;
		// Four options share the screen width in columns of x/4, one unit tall. With a 1080-wide
		// screen and unit 200, columns are 270 wide, so buttons shrink to 200 and marginWidth 35
		// centres the first one in its column. On a 720-wide screen columns are 180, buttons stay
		// 180, marginWidth is 0, and the line below adds (200 - 180)/2 = 10 to the top margin.
		optionsHeight = layoutUnit;
		marginHeight = layoutUnit * 4;
		marginWidth = 0;

		if (optionsWidth > optionsHeight) {
			optionsWidth = optionsHeight;
			marginWidth = (TYTLibGetScreenSize().x / 4 - optionsWidth) / 2;
		}
		// Square buttons, vertically centered in their row
		marginHeight += (layoutUnit - optionsWidth) / 2;

		// From here every option button is square.
		optionsHeight = optionsWidth;

		// -- help
		params = new RelativeLayout.LayoutParams(optionsWidth, optionsHeight);
		params.setMargins(marginWidth, marginHeight, 0, 0);

		TYTLibImageView help = new TYTLibImageView(this);
		help.setImageResource(R.drawable.tyt_ic_home_options_help_selector);
		help.setScaleType(ScaleType.FIT_XY);
		help.setLayoutParams(params);
		help.setClickable(true);
		// Opens the introduction screen in HELP mode and finishes this one, so the home screen is
		// not left behind it.
		help.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				// Every button plays the click sound before acting.
				TYTLibMediaList.startMediaFromBroadcast(
						TYTHomeActivity.this, TYT_MEDIA_CLICKED);
				TYTUtils.startIntroductionActivity(TYTHomeActivity.this,
						TYT_ENUM_INTRODUCTION_INTENT_TYPE.HELP, false);
				finish();
			}
		});
		TYTLibGetMainLayout().addView(help);

		// -- share
		marginWidth += TYTLibGetScreenSize().x / 4;

		// marginWidth was just advanced by one column of x/4, so this button keeps the same offset
		// inside the second column; sound and background sound repeat the step.
		params = new RelativeLayout.LayoutParams(optionsWidth, optionsHeight);
		params.setMargins(marginWidth, marginHeight, 0, 0);

		TYTLibImageView share = new TYTLibImageView(this);
		share.setImageResource(R.drawable.tyt_ic_home_options_share_selector);
		share.setScaleType(ScaleType.FIT_XY);
		share.setLayoutParams(params);
		share.setClickable(true);
		share.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				TYTLibMediaList.startMediaFromBroadcast(
						TYTHomeActivity.this, TYT_MEDIA_CLICKED);

				// The share text is the share message followed by the app's package name, and the
				// chooser title comes from resources; unlike help, this button leaves the activity
				// open.
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_SUBJECT,
						getString(R.string.tyt_app_name));

				intent.putExtra(Intent.EXTRA_TEXT,
						getString(R.string.tyt_string_share_dialog_message)
								+ getPackageName());
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(Intent.createChooser(intent,
						getString(R.string.tyt_string_share_dialog_title)));
			}
		});
		TYTLibGetMainLayout().addView(share);

		// -- sound
		marginWidth += TYTLibGetScreenSize().x / 4;

		params = new RelativeLayout.LayoutParams(optionsWidth, optionsHeight);
		params.setMargins(marginWidth, marginHeight, 0, 0);

		sound = new TYTLibImageView(this);
		sound.setImageResource(R.drawable.tyt_ic_home_options_sound_selector);
		sound.setScaleType(ScaleType.FIT_XY);
		sound.setLayoutParams(params);
		sound.setClickable(true);
		sound.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				TYTLibMediaList.startMediaFromBroadcast(
						TYTHomeActivity.this, TYT_MEDIA_CLICKED);
				// Flips the stored ACTION status by reading it and writing its negation, then
				// refreshes the icon to match.
				TYTLibMediaList.setSoundStatus(TYTHomeActivity.this,
						TYTLibMediaModel.TYTLIB_MEDIA_TYPE.ACTION,
						!TYTLibMediaList.getSoundStatus(
								TYTHomeActivity.this, TYTLibMediaModel.TYTLIB_MEDIA_TYPE.ACTION));
				soundProccess();
			}
		});
		TYTLibGetMainLayout().addView(sound);

		// -- background sound
		marginWidth += TYTLibGetScreenSize().x / 4;

		params = new RelativeLayout.LayoutParams(optionsWidth, optionsHeight);
		params.setMargins(marginWidth, marginHeight, 0, 0);

		backgroundSound = new TYTLibImageView(this);
		backgroundSound.setImageResource(R.drawable.tyt_ic_home_options_sound_background_selector);
		backgroundSound.setScaleType(ScaleType.FIT_XY);
		backgroundSound.setLayoutParams(params);
		backgroundSound.setClickable(true);
		backgroundSound.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				TYTLibMediaList.startMediaFromBroadcast(TYTHomeActivity.this, TYT_MEDIA_CLICKED);
				TYTLibMediaList.setSoundStatus(TYTHomeActivity.this, TYTLibMediaModel.TYTLIB_MEDIA_TYPE.BACKGROUND, !TYTLibMediaList.getSoundStatus(TYTHomeActivity.this, TYTLibMediaModel.TYTLIB_MEDIA_TYPE.BACKGROUND));
				backgroundSoundProccess();
				
				// Called after the BACKGROUND status has been flipped and the icon refreshed.
				TYTLibPlayBGSound(true);
			}
		});
		TYTLibGetMainLayout().addView(backgroundSound);

		// Arcade
		marginHeight = layoutUnit * 5;

		// Play buttons are one unit tall with the drawable's aspect, unless that would make them
		// wider than half the screen.
		playWidth = TYT_DEF_DRAWABLE_BUTTON_WIDTH[2] * layoutUnit / TYT_DEF_DRAWABLE_BUTTON_HEIGHT[2];
		if (playWidth > TYTLibGetScreenSize().x / 2) {
			playWidth = TYTLibGetScreenSize().x / 2;
			playHeight = TYT_DEF_DRAWABLE_BUTTON_HEIGHT[2] * playWidth / TYT_DEF_DRAWABLE_BUTTON_WIDTH[2];

			// After clamping, the margin centres the shorter button in its one-unit row. The two
			// buttons below are stacked one unit lower each, measured from this margin.
			marginHeight += layoutUnit / 2 - playHeight / 2;
		} else
			playHeight = layoutUnit;

		params = new RelativeLayout.LayoutParams(playWidth, playHeight);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.setMargins(0, marginHeight, 0, 0);

		TYTLibImageView arcade = new TYTLibImageView(this);
		arcade.setImageResource(R.drawable.tyt_ic_button_home_arcade_selector);
		arcade.setScaleType(ScaleType.FIT_XY);
		arcade.setLayoutParams(params);
		arcade.setClickable(true);
		arcade.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				TYTLibMediaList.startMediaFromBroadcast(
						TYTHomeActivity.this, TYT_MEDIA_CLICKED);
				TYTUtils.startLevelNodeActivity(TYTHomeActivity.this);
				finish();
			}
		});
		TYTLibGetMainLayout().addView(arcade);

		// Mineral
		marginHeight += layoutUnit;

		// Mineral and classic each sit one unit below the button above and share its size and
		// horizontal centring.
		params = new RelativeLayout.LayoutParams(playWidth, playHeight);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.setMargins(0, marginHeight, 0, 0);

		TYTLibImageView mineral = new TYTLibImageView(this);
		mineral.setImageResource(R.drawable.tyt_ic_button_home_mineral_selector);
		mineral.setScaleType(ScaleType.FIT_XY);
		mineral.setLayoutParams(params);
		mineral.setClickable(true);
		mineral.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				TYTLibMediaList.startMediaFromBroadcast(
						TYTHomeActivity.this, TYT_MEDIA_CLICKED);
				TYTUtils.startGameActivity(TYTHomeActivity.this,
						TYT_ENUM_GAME_INTENT_TYPE.MINERAL, 0);
				finish();
			}
		});
		TYTLibGetMainLayout().addView(mineral);

		// Classic
		marginHeight += layoutUnit;

		params = new RelativeLayout.LayoutParams(playWidth, playHeight);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.setMargins(0, marginHeight, 0, 0);

		TYTLibImageView classic = new TYTLibImageView(this);
		classic.setImageResource(R.drawable.tyt_ic_button_home_classic_selector);
		classic.setScaleType(ScaleType.FIT_XY);
		classic.setLayoutParams(params);
		classic.setClickable(true);
		classic.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				TYTLibMediaList.startMediaFromBroadcast(
						TYTHomeActivity.this, TYT_MEDIA_CLICKED);
				TYTUtils.startGameActivity(TYTHomeActivity.this,
						TYT_ENUM_GAME_INTENT_TYPE.CLASSIC, 1);
				finish();
			}
		});
		TYTLibGetMainLayout().addView(classic);

		// Light
		// -- 1
		params = new RelativeLayout.LayoutParams(TYTLibGetScreenSize().x / 3, TYTLibGetScreenSize().x / 3);
		// The first light is a square a third of the screen width wide, placed at the top-left
		// corner because its params carry no rules or margins.
		pointning1 = new TYTLibImageView(this);
		pointning1.setLayoutParams(params);
		TYTLibGetMainLayout().addView(pointning1);

		// Centres the second light, x/4 tall, on the line two units down, which is the middle of
		// the title band; with unit 200 and width 1080 this gives 400 - 135 = 265.
		marginHeight = layoutUnit * 2 - TYTLibGetScreenSize().x / 8;

		// -- 2
		params = new RelativeLayout.LayoutParams(TYTLibGetScreenSize().x / 4, TYTLibGetScreenSize().x / 4);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.setMargins(0, marginHeight, 0, 0);

		pointning2 = new TYTLibImageView(this);
		pointning2.setLayoutParams(params);
		TYTLibGetMainLayout().addView(pointning2);
		
		//Remove ads
		TYTLibImageView removeAds = new TYTLibImageView(this);
		// A square a quarter of the screen width wide, pinned to the bottom-right corner; it is
		// added last, so it draws above earlier views where they overlap.
		params = new RelativeLayout.LayoutParams(TYTLibGetScreenSize().x / 4, TYTLibGetScreenSize().x / 4);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		
		removeAds.setLayoutParams(params);
		removeAds.setScaleType(ScaleType.FIT_XY);
		removeAds.setImageResource(R.drawable.tyt_ic_remove_ads);
		removeAds.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				String url = "https://play.google.com/store/apps/details?id=" + TYT_VERSION_PRO_PACKAGE; 
				
				// The store-app form of the URL is used only if the package lookup succeeds; any
				// exception leaves the web URL in place.
				try {
				      getPackageManager().getPackageInfo("com.android.vending", 0);
				      url ="market://details?id=" + TYT_VERSION_PRO_PACKAGE; 
				    } catch ( Exception e ) {
				    	
				    }
				
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(browserIntent);
			}
		});
		
		TYTLibGetMainLayout().addView(removeAds);
	}

	// === Override methods
	@Override
	public void onBackPressed() {
		// Back plays the click sound, sets the destroy flag through TYTUtils and finishes without
		// opening another screen.
		TYTLibMediaList.startMediaFromBroadcast(this, TYT_MEDIA_CLICKED);

		TYTUtils.setDestroy(this, true);

		finish();
	}
}
