/*
 * Shows one arcade map as a pannable board of level nodes: the map picked by the stored map index
 * is built twice the screen height tall, each level is drawn by its star state, and unlocked
 * levels start the game at that level. createLayout places everything and scrolls to the map's
 * start point; onTouchEvent then pans by shifting the map's margins, with calculatorNewIndex
 * clamping the offset and currentIndex and downIndex holding the state between touch events. Two
 * home icons lead back to the map list, the far one only once no stars are lacking, and background
 * music follows pause and resume.
 */
package ty.tyteam87.crystaljewels.activity;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.Random;

import ty.tyteam87.crystaljewels.R;
import ty.tyteam87.crystaljewels.common.TYTContanst;
import ty.tyteam87.crystaljewels.common.TYTUtils;

import ralrizo.tytlib.activity.TYTLibActivity;
import ralrizo.tytlib.list.TYTLibMediaList;
import ralrizo.tytlib.model.TYTLibMediaModel;
import ralrizo.tytlib.view.TYTLibImageView;

public class TYTLevelNodeActivity extends TYTLibActivity implements
		TYTContanst {

	/**
	 * Touch point of the last ACTION_DOWN, in screen pixels; each drag distance is measured from
	 * it.
	 */
	private Point downIndex = new Point();
	/**
	 * Committed left/top offset of the map, zero or negative; it changes only on ACTION_UP and at
	 * layout time, so a drag adds to it without piling up per move.
	 */
	private Point currentIndex = new Point();
	/**
	 * Pixel size of the whole map, set in createLayout; touch handling reads it, so the layout
	 * must be built before any touch.
	 */
	private Point viewSize;

	private RelativeLayout mapView;
	private TYTLibImageView homeStart, homeEnd;
	private TYTLibImageView mapViewBackground;

	private int mapIndex;
	/**
	 * Count of unlocked levels on this map; node i is playable when i < levelUnlock.
	 */
	private int levelUnlock;

	@Override
	protected void TYTLibCreateActivity() {
		super.TYTLibCreateActivity();
		TYTLibSetRawBackgroundId(new Random().nextInt(TYT_MEDIA_BACKGROUND_SIZE));
		mapIndex = TYTUtils.getMapIndex(this);
		createLayout();
	}

	private void createLayout() {
		// Map height is twice the screen height and width follows the map's scale entry, so the
		// map is larger than the screen and can be panned.
		viewSize = new Point(TYTLibGetScreenSize().y * TYT_ARCADE_MAP_WIDTH_SIZE
				/ TYT_ARCADE_MAP_SCALE[mapIndex] * 2, TYTLibGetScreenSize().y
				* 2);
		RelativeLayout.LayoutParams lLayoutMap = new RelativeLayout.LayoutParams(
				viewSize.x, viewSize.y);
		// Negative right and bottom margins equal to the map size keep RelativeLayout from
		// shrinking the map to the screen, so moving the left and top margins pans it.
		lLayoutMap.setMargins(0, 0, -viewSize.x, -viewSize.y);
		mapView = new RelativeLayout(this);
		mapView.setLayoutParams(lLayoutMap);

		RelativeLayout.LayoutParams lLayoutMapBackground = new RelativeLayout.LayoutParams(
				viewSize.x, viewSize.y);
		lLayoutMapBackground.setMargins(0, 0, -viewSize.x, -viewSize.y);
		mapViewBackground = new TYTLibImageView(this);
		mapViewBackground.setScaleType(ImageView.ScaleType.FIT_XY);
		mapViewBackground.setLayoutParams(lLayoutMapBackground);
		mapViewBackground.setImageResource(TYT_ARCADE_MAP[mapIndex]);
		mapView.addView(mapViewBackground);
		// Added before the nodes so it is drawn beneath them; its size, position and image are set
		// after the loop.
		homeStart = new TYTLibImageView(this);
		mapView.addView(homeStart);

		// Node icons are square and sized as a fraction of map height; both home icons use double
		// this size.
		int iconSize = (int) (viewSize.y * TYT_ARCADE_LEVEL_NODE_SCALE);
		levelUnlock = TYTUtils.getGameLevelUnlock(this, mapIndex);
		for (int i = 0; i < TYT_ARCADE_LEVEL_NODE[mapIndex].length; i++) {
			// Locked levels keep the plain icon; unlocked ones show their star state, and any
			// other state returned also keeps the plain icon.
			int drawableId = R.drawable.tyt_ic_levels_item_normal;
			if (i < levelUnlock) {
				switch (TYTUtils.getGameLevelStar(this, mapIndex, i)) {
				case NEW:
					drawableId = R.drawable.tyt_ic_levels_item_new;
					break;
				case ONE_STAR:
					drawableId = R.drawable.tyt_ic_levels_item_1_star;
					break;
				case TWO_STAR:
					drawableId = R.drawable.tyt_ic_levels_item_2_star;
					break;
				case THREE_STAR:
					drawableId = R.drawable.tyt_ic_levels_item_3_star;
					break;
				}
			}
			// Copied for the click listener; level numbers given to the game are one-based, so
			// node 0 starts level 1.
			int finalIndex = i;
			RelativeLayout.LayoutParams lLayoutLevelNode = new RelativeLayout.LayoutParams(
					iconSize, iconSize);
			// Node positions are fractions of the map size, e.g. x 0.25 on a 1200-pixel-wide map
			// puts the icon's left edge at 300.
			lLayoutLevelNode.setMargins(
					(int) (viewSize.x * TYT_ARCADE_LEVEL_NODE[mapIndex][i]
							.getPosition().x),
					(int) (viewSize.y * TYT_ARCADE_LEVEL_NODE[mapIndex][i]
							.getPosition().y), -iconSize, -iconSize);
			// The shared node objects keep the views made here, so each build of this screen
			// replaces the previous ones.
			TYT_ARCADE_LEVEL_NODE[mapIndex][i].setStatusView(this, drawableId,
					lLayoutLevelNode);
			TYT_ARCADE_LEVEL_NODE[mapIndex][i].getStatusView().setClickable(
					false);
			// setOnClickListener makes the view clickable again, so only unlocked nodes react to
			// taps; a tap plays the click sound, opens the game and closes this screen.
			if (i < levelUnlock) {
				TYT_ARCADE_LEVEL_NODE[mapIndex][i].getStatusView()
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View view) {
								TYTLibMediaList.startMediaFromBroadcast(
										TYTLevelNodeActivity.this,
										TYT_MEDIA_CLICKED);
								TYTUtils.startGameActivity(TYTLevelNodeActivity.this,
										TYT_ENUM_GAME_INTENT_TYPE.ARCADE,
										finalIndex + 1);
								finish();
							}
						});
			} else {
				TYT_ARCADE_LEVEL_NODE[mapIndex][i].getStatusView()
						.setClickable(false);
			}
			mapView.addView(TYT_ARCADE_LEVEL_NODE[mapIndex][i].getStatusView());

			// Unlocked nodes get two overlay views at the same spot, added after the status view
			// so they draw over it; they are non-clickable and non-focusable so the tap still
			// reaches the node.
			if (i < levelUnlock) {
				lLayoutLevelNode = new RelativeLayout.LayoutParams(iconSize,
						iconSize);
				lLayoutLevelNode.setMargins(
						(int) (viewSize.x * TYT_ARCADE_LEVEL_NODE[mapIndex][i]
								.getPosition().x),
						(int) (viewSize.y * TYT_ARCADE_LEVEL_NODE[mapIndex][i]
								.getPosition().y), -iconSize, -iconSize);
				TYT_ARCADE_LEVEL_NODE[mapIndex][i].setLevelViewLeft(this,
						TYT_ARCADE_LEVEL_NODE[mapIndex][i].getDrawableIdLeft(),
						lLayoutLevelNode);
				TYT_ARCADE_LEVEL_NODE[mapIndex][i].getLevelViewLeft()
						.setClickable(false);
				TYT_ARCADE_LEVEL_NODE[mapIndex][i].getLevelViewLeft()
						.setFocusable(false);
				mapView.addView(TYT_ARCADE_LEVEL_NODE[mapIndex][i]
						.getLevelViewLeft());

				lLayoutLevelNode = new RelativeLayout.LayoutParams(iconSize,
						iconSize);
				lLayoutLevelNode.setMargins(
						(int) (viewSize.x * TYT_ARCADE_LEVEL_NODE[mapIndex][i]
								.getPosition().x),
						(int) (viewSize.y * TYT_ARCADE_LEVEL_NODE[mapIndex][i]
								.getPosition().y), -iconSize, -iconSize);
				TYT_ARCADE_LEVEL_NODE[mapIndex][i].setLevelViewRight(this,
						TYT_ARCADE_LEVEL_NODE[mapIndex][i]
								.getDrawableIdRight(), lLayoutLevelNode);
				TYT_ARCADE_LEVEL_NODE[mapIndex][i].getLevelViewRight()
						.setClickable(false);
				TYT_ARCADE_LEVEL_NODE[mapIndex][i].getLevelViewRight()
						.setFocusable(false);
				mapView.addView(TYT_ARCADE_LEVEL_NODE[mapIndex][i]
						.getLevelViewRight());
			}
		}
		TYTLibGetMainLayout().addView(mapView);

		RelativeLayout.LayoutParams lLayoutMapItem = new RelativeLayout.LayoutParams(
				iconSize * 2, iconSize * 2);
		lLayoutMapItem.setMargins(
				(int) (viewSize.x * TYT_ARCADE_MAP_LOCATION[mapIndex][0].x),
				(int) (viewSize.y * TYT_ARCADE_MAP_LOCATION[mapIndex][0].y),
				-iconSize * 2, -iconSize * 2);
		homeStart.setLayoutParams(lLayoutMapItem);
		homeStart.setImageResource(R.drawable.tyt_ic_event_home);
		homeStart.setScaleType(ImageView.ScaleType.FIT_XY);
		// Tapping the start icon always returns to the map list.
		homeStart.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				TYTLibMediaList.startMediaFromBroadcast(
						TYTLevelNodeActivity.this, TYT_MEDIA_CLICKED);
				TYTUtils.startMapListActivity(TYTLevelNodeActivity.this);
				finish();
			}
		});

		// Final because the end icon's listener reads it; any positive lack locks the end icon,
		// which uses treasure art on the map-3 background and house art otherwise.
		final int starLack = TYTUtils.getStarLack(this, mapIndex);
		int drawableId = R.drawable.tyt_ic_event_home;
		if (starLack > 0) {
			if (TYT_ARCADE_MAP[mapIndex] == R.drawable.tyt_ic_level_background_map_3)
				drawableId = R.drawable.tyt_ic_event_treasure_lock;
			else
				drawableId = R.drawable.tyt_ic_event_home_lock;
		} else {
			if (TYT_ARCADE_MAP[mapIndex] == R.drawable.tyt_ic_level_background_map_3)
				drawableId = R.drawable.tyt_ic_event_treasure;
		}

		lLayoutMapItem = new RelativeLayout.LayoutParams(iconSize * 2,
				iconSize * 2);
		lLayoutMapItem.setMargins(
				(int) (viewSize.x * TYT_ARCADE_MAP_LOCATION[mapIndex][1].x),
				(int) (viewSize.y * TYT_ARCADE_MAP_LOCATION[mapIndex][1].y),
				-iconSize * 2, -iconSize * 2);
		homeEnd = new TYTLibImageView(this);
		homeEnd.setLayoutParams(lLayoutMapItem);
		homeEnd.setImageResource(drawableId);
		homeEnd.setScaleType(ImageView.ScaleType.FIT_XY);
		homeEnd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				TYTLibMediaList.startMediaFromBroadcast(
						TYTLevelNodeActivity.this, TYT_MEDIA_CLICKED);
				// Reports how many stars are missing instead of leaving the map.
				if (starLack > 0) {
					Toast.makeText(
							TYTLevelNodeActivity.this,
							String.format(
									getString(R.string.tyt_string_message_arcade_map_unlock_fail),
									starLack), Toast.LENGTH_SHORT).show();
				} else {
					TYTUtils.startMapListActivity(TYTLevelNodeActivity.this);
					finish();
				}
			}
		});
		mapView.addView(homeEnd);

		// Scrolls to the map's third location point; currentIndex and downIndex are still zero
		// here, so the offset is minus the location in pixels, clamped. Example: screen height
		// 1000 gives map height 2000, a y of 0.75 gives -1500, clamped to -1000 so the map bottom
		// meets the screen bottom.
		int xIndex = calculatorNewIndex(currentIndex.x, (viewSize.x
				* TYT_ARCADE_MAP_LOCATION[mapIndex][2].x - downIndex.x),
				viewSize.x, TYTLibGetScreenSize().x);
		int yIndex = calculatorNewIndex(currentIndex.y, (viewSize.y
				* TYT_ARCADE_MAP_LOCATION[mapIndex][2].y - downIndex.y),
				viewSize.y, TYTLibGetScreenSize().y);
		changeMapLocation(xIndex, yIndex);
		// Stored as the committed offset so the first drag starts from here.
		currentIndex.set(xIndex, yIndex);
	}

	/**
	 * Receives only touches no view consumed, so a drag starting on an unlocked node does not pan.
	 * Both offsets are computed for every action but only MOVE and UP use them: MOVE previews the
	 * position, UP also commits it, and DOWN only records the start point.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int xIndex = calculatorNewIndex(currentIndex.x, event.getX()
				- downIndex.x, viewSize.x, TYTLibGetScreenSize().x);
		int yIndex = calculatorNewIndex(currentIndex.y, event.getY()
				- downIndex.y, viewSize.y, TYTLibGetScreenSize().y);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downIndex.set((int) event.getX(), (int) event.getY());
			break;
		case MotionEvent.ACTION_MOVE:
			changeMapLocation(xIndex, yIndex);
			break;
		case MotionEvent.ACTION_UP:
			changeMapLocation(xIndex, yIndex);
			currentIndex.set(xIndex, yIndex);
			break;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Pans by rewriting the map's left and top margins; the negative right and bottom margins are
	 * kept so its size stays fixed.
	 */
	private void changeMapLocation(int left, int top) {
		RelativeLayout.LayoutParams lLayoutMap = (RelativeLayout.LayoutParams) mapView
				.getLayoutParams();
		lLayoutMap.setMargins(left, top, -viewSize.x, -viewSize.y);
		mapView.setLayoutParams(lLayoutMap);
	}

	// Keeps the map offset between 0 and -(sizeMap - sizeScreen)
	private int calculatorNewIndex(float current, float inc, int sizeMap,
			int sizeScreen) {
		// Example: current -300 with a drag of +500 gives 200, clamped to 0 so the map's left edge
		// can't move past the screen's. If the map is smaller than the screen the second check
		// always fires and the result is the positive gap, pinning the map to the far edge; the
		// cast truncates toward zero.
		float lReturn = current + inc;
		if (lReturn > 0)
			lReturn = 0;
		if (sizeMap - sizeScreen <= -lReturn)
			lReturn = -sizeMap + sizeScreen;
		return (int) lReturn;
	}

	/**
	 * Back goes to the home screen, not to the map list.
	 */
	@Override
	public void onBackPressed() {
		TYTLibMediaList.startMediaFromBroadcast(this, TYT_MEDIA_CLICKED);
		TYTUtils.startHomeActivity(this);
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		runBackgroundSound(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		runBackgroundSound(true);
	}

	/**
	 * Starts the arcade background track only on resume with background sound enabled; in every
	 * other case it pauses it.
	 */
	private void runBackgroundSound(boolean isStarted) {
		if (isStarted
				&& TYTLibMediaList.getSoundStatus(this,
						TYTLibMediaModel.TYTLIB_MEDIA_TYPE.BACKGROUND))
			TYTLibMediaList.startMediaFromBroadcast(this, TYT_MEDIA_BACKGROUND_ARCADE);
		else
			TYTLibMediaList.pauseMediaFromBroadcast(this, TYT_MEDIA_BACKGROUND_ARCADE);
	}

}
