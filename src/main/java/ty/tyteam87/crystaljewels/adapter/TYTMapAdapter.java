/*
 * Supplies one full-width image row per entry of the arcade map list for a vertical list. Each
 * row's height follows that map's own scale, and its image switches to the locked art while the
 * stars of the map before it fall short. Rows are plain image views that are reused through their
 * tag.
 */
package ty.tyteam87.crystaljewels.adapter;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import ty.tyteam87.crystaljewels.common.TYTContanst;
import ty.tyteam87.crystaljewels.common.TYTUtils;

import ralrizo.tytlib.activity.TYTLibActivity;
import ralrizo.tytlib.view.TYTLibImageView;

public class TYTMapAdapter extends BaseAdapter implements TYTContanst {
	
	private TYTLibActivity activity;
	private AbsListView.LayoutParams params;

	public TYTMapAdapter(TYTLibActivity activity, Point screenSize, int mapIndex) {
		this.activity = activity;
	    // Only the width of these params is used later. Each row recomputes its height from its
	    // own position.
	    params = new AbsListView.LayoutParams(screenSize.x, screenSize.x * TYT_ARCADE_MAP_SCALE[mapIndex] / TYT_ARCADE_MAP_WIDTH_SIZE);
	}

	@Override
	public int getCount() {
		return TYT_ARCADE_MAP.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TYTLibImageView img;
		if(convertView == null){
			img = new TYTLibImageView(activity);
			img.setScaleType(ImageView.ScaleType.FIT_XY);
			// The view is its own tag, so a recycled convertView is the image itself.
			img.setTag(img);
			convertView = img;
		}else{
			img = (TYTLibImageView) convertView.getTag();
		}
		// Each row takes the height of its own map's scale, recycled rows too.
		img.setLayoutParams(new AbsListView.LayoutParams(params.width, params.width * TYT_ARCADE_MAP_SCALE[position] / TYT_ARCADE_MAP_WIDTH_SIZE));
		img.setImageDrawable(null);
		// Row p checks the star lack of map p - 1, so a map is drawn locked while the stars of the
		// map before it fall short.
		if (TYTUtils.getStarLack(activity, position - 1) > 0)
			img.setImageResource(TYT_ARCADE_MAP_LOCK[position]);
		else
			img.setImageResource(TYT_ARCADE_MAP[position]);
		return convertView;
	}
}
