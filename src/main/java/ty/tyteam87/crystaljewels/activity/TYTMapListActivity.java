/*
 * Lists the arcade maps under a title image and opens the chosen map's level screen. initLayout
 * sizes the title to the screen width at the drawable's aspect ratio, fills the rest with a
 * ListView backed by TYTMapAdapter, and on a tap checks stars against the map before the tapped
 * one; with none lacking it stores the tapped position as the map index and opens the level node
 * screen. Back also returns to the level node screen for the stored map.
 */
package ty.tyteam87.crystaljewels.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.Random;

import ty.tyteam87.crystaljewels.R;
import ty.tyteam87.crystaljewels.adapter.TYTMapAdapter;
import ty.tyteam87.crystaljewels.common.TYTContanst;
import ty.tyteam87.crystaljewels.common.TYTUtils;

import ralrizo.tytlib.activity.TYTLibActivity;
import ralrizo.tytlib.list.TYTLibMediaList;
import ralrizo.tytlib.view.TYTLibImageView;

public class TYTMapListActivity extends TYTLibActivity implements
		TYTContanst {

	private int mapIndex;

	@Override
	protected void TYTLibCreateActivity() {
		super.TYTLibCreateActivity();
		TYTLibSetRawBackgroundId(new Random().nextInt(TYT_MEDIA_BACKGROUND_SIZE));
		mapIndex = TYTUtils.getMapIndex(this);
		initLayout();
	}

	@SuppressWarnings("deprecation")
	private void initLayout() {
		// Keeps the title art's aspect ratio: e.g. a 1080-pixel-wide screen and a 4:1 title give
		// 270 pixels.
		int titleHeight = TYTLibGetScreenSize().x * TYT_DEF_DRAWABLE_TITLE_HEIGHT / TYT_DEF_DRAWABLE_TITLE_WIDTH;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				TYTLibGetScreenSize().x, titleHeight);
		TYTLibImageView title = new TYTLibImageView(this);
		title.setLayoutParams(params);
		title.setScaleType(ImageView.ScaleType.FIT_XY);
		title.setImageResource(R.drawable.tyt_ic_top_title_map);
		TYTLibGetMainLayout().addView(title);

		params = new RelativeLayout.LayoutParams(
				TYTLibGetScreenSize().x, TYTLibGetScreenSize().y - titleHeight);
		// The list starts below the title and takes the remaining height.
		params.setMargins(0, titleHeight, 0, 0);
		ListView listView = new ListView(this);
		listView.setLayoutParams(params);
		listView.setAdapter(new TYTMapAdapter(this, TYTLibGetScreenSize(), mapIndex));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				TYTLibMediaList.startMediaFromBroadcast(
						TYTMapListActivity.this, TYT_MEDIA_CLICKED);
				// The unlock check uses the map before the tapped one (position - 1), so stars
				// missing there decide access.
				int starLack = TYTUtils.getStarLack(TYTMapListActivity.this, position - 1);
				if( starLack > 0 ){
					Toast.makeText(
							TYTMapListActivity.this,
							String.format(
									getString(R.string.tyt_string_message_arcade_map_unlock_fail),
									starLack), Toast.LENGTH_SHORT).show();
				}
				else{
					// Must be stored first, since the level node screen reads the map index when
					// it is created.
					TYTUtils.setMapIndex(TYTMapListActivity.this, position);
					TYTUtils.startLevelNodeActivity(TYTMapListActivity.this);
					finish();
				}
			}
		});
		TYTLibGetMainLayout().addView(listView);
	}

	@Override
	public void onBackPressed() {
		TYTLibMediaList.startMediaFromBroadcast(this, TYT_MEDIA_CLICKED);
		TYTUtils.startLevelNodeActivity(this);
		finish();
	}

}
