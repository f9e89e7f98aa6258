/*
 * Fills a grid of square cells for one map: a home cell first, then one cell per level node of
 * that map, then a closing cell last. getView builds each cell once as a RelativeLayout that holds
 * a background image with two digit images laid over it. It keeps those three images in a holder
 * stored in the view's tag, and on every call, for new and recycled cells alike, it sets all three
 * from the position. Level cells take their background from the saved star result and their digits
 * from the level node, but only up to the unlocked count read in the constructor. Later levels
 * show a plain cell, and getItem and getItemId carry no data.
 */
package ty.tyteam87.crystaljewels.adapter;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import ty.tyteam87.crystaljewels.R;
import ty.tyteam87.crystaljewels.common.TYTContanst;
import ty.tyteam87.crystaljewels.common.TYTUtils;

import ralrizo.tytlib.activity.TYTLibActivity;
import ralrizo.tytlib.view.TYTLibImageView;

public class TYTGridLevelsAdapter extends BaseAdapter implements TYTContanst{

	private TYTLibActivity activity;
	/**
	 * Read once when the adapter is built, so a change in progress shows only in a new adapter.
	 * Positions 1 through this value are drawn as playable levels.
	 */
	private int levelUnlock;
	private Point screenSize;
	/**
	 * Holds the star result read for the current cell and is overwritten on each level-cell call,
	 * so it has meaning only inside one getView call.
	 */
	private TYT_LEVEL_CELL_TYPE type;
	private int mapIndex;

	public TYTGridLevelsAdapter(TYTLibActivity activity, int mapIndex, Point screenSize){
		this.activity = activity;
		this.mapIndex = mapIndex;
		this.screenSize = screenSize;
		this.levelUnlock = TYTUtils.getGameLevelUnlock(activity, mapIndex);
	}

	@Override
	public int getCount() {
		// The two extra cells are the home cell at position 0 and the closing cell after the last
		// level. With 20 nodes the count is 22, and position 21 is the closing cell.
		return TYT_ARCADE_LEVEL_NODE[mapIndex].length + 2;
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
		HolderView holderView;
		if(convertView == null){
			// Integer division, so a 720 px wide screen with 5 columns gives 144 px cells. Any
			// remainder is left unused.
			int size = screenSize.x / TYT_ARCADE_GRID_NUM_COLUMNS;
			RelativeLayout holder = new RelativeLayout(activity);
		    holder.setLayoutParams(new AbsListView.LayoutParams(size, size));

		    holderView = new HolderView();

		    // Background, left digit and right digit all get the full cell size and are stacked in
		    // the order added, so both digit images draw over the background.
		    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
			TYTLibImageView background = new TYTLibImageView(activity);
			background.setScaleType(ImageView.ScaleType.FIT_XY);
			background.setLayoutParams(params);
			holderView.setBackground(background);
			holder.addView(background);

			params = new RelativeLayout.LayoutParams(size, size);

			TYTLibImageView imgLeft = new TYTLibImageView(activity);
			imgLeft.setScaleType(ImageView.ScaleType.FIT_XY);
			imgLeft.setLayoutParams(params);
			holderView.setLeftNum(imgLeft);
			holder.addView(imgLeft);

			params = new RelativeLayout.LayoutParams(size, size);

			TYTLibImageView imgRight = new TYTLibImageView(activity);
			imgRight.setScaleType(ImageView.ScaleType.FIT_XY);
			imgRight.setLayoutParams(params);
			holderView.setRightNum(imgRight);
			holder.addView(imgRight);

			// A recycled convertView hands back this holder, so its three images are reused
			// instead of being looked up again.
			holder.setTag(holderView);
			convertView = holder;
		}else{
			holderView = (HolderView) convertView.getTag();
		}

		// The order of these checks matters: the closing position is always larger than
		// levelUnlock could usefully be, so it must be tested before the unlocked-level branch.
		if(position == 0){
			holderView.changeBackground(R.drawable.tyt_ic_event_home);
			holderView.cleanLeftAndRightNum();
		}else if(position == TYT_ARCADE_LEVEL_NODE[mapIndex].length + 1){
			// The closing cell shows the locked art while the star lack for this map is above
			// zero.
			if(TYTUtils.getStarLack(activity, mapIndex) > 0)
				holderView.changeBackground(R.drawable.tyt_ic_event_home_lock);
			else
		      holderView.changeBackground(R.drawable.tyt_ic_event_home);
		    holderView.cleanLeftAndRightNum();
		}else if(position <= levelUnlock){
			type = TYTUtils.getGameLevelStar(activity, mapIndex, position - 1);
			switch(type){
			case TWO_STAR:
				holderView.changeBackground(R.drawable.tyt_ic_levels_item_2_star);
			break;
			case THREE_STAR:
				holderView.changeBackground(R.drawable.tyt_ic_levels_item_3_star);
			break;
			case ONE_STAR:
				holderView.changeBackground(R.drawable.tyt_ic_levels_item_1_star);
			break;
			case NEW:
				holderView.changeBackground(R.drawable.tyt_ic_levels_item_new);
			break;
			default:
				holderView.changeBackground(R.drawable.tyt_ic_levels_item_normal);
			break;
			}
			// Each level node supplies two drawables that show its number as a left and a right
			// digit.
			holderView.changeLeftNum(TYT_ARCADE_LEVEL_NODE[mapIndex][position-1].getDrawableIdLeft());
			holderView.changeRightNum(TYT_ARCADE_LEVEL_NODE[mapIndex][position-1].getDrawableIdRight());
		}else{
			holderView.changeBackground(R.drawable.tyt_ic_levels_item_normal);
			holderView.cleanLeftAndRightNum();
		}
		return convertView;
	}

	private class HolderView{
		private TYTLibImageView background;
		private TYTLibImageView leftNum;
		private TYTLibImageView rightNum;

		public void setBackground(TYTLibImageView background){
			this.background = background;
		}

		/**
		 * The old drawable is cleared first, so if decoding the new resource runs out of memory,
		 * the error is swallowed and the view is left empty rather than showing the previous
		 * cell's image.
		 */
		public void changeBackground(int background){
			try{
			    this.background.setImageDrawable(null);
			    this.background.setImageResource(background);
			}catch(OutOfMemoryError e){
				//do nothing...
			}
		}

		public void setLeftNum(TYTLibImageView leftNum){
			this.leftNum = leftNum;
		}

		public void setRightNum(TYTLibImageView rightNum){
			this.rightNum = rightNum;
		}

		public void changeRightNum(int rightNum){
			try{
			    this.rightNum.setImageDrawable(null);
			    this.rightNum.setImageResource(rightNum);
			}catch(OutOfMemoryError e){
				//do nothing...
			}
		}

		public void changeLeftNum(int leftNum){
			try{
			    this.leftNum.setImageDrawable(null);
			    this.leftNum.setImageResource(leftNum);
			}catch(OutOfMemoryError e){

			}
		}

		/**
		 * Used for the home, closing and locked cells so that a recycled cell drops the digits it
		 * showed for an earlier level.
		 */
		public void cleanLeftAndRightNum(){
			this.leftNum.setImageDrawable(null);
			this.rightNum.setImageDrawable(null);
		}
	}
}
