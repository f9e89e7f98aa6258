/*
 * Launch activity that clears the stored destroy flag, loads the game sounds into one
 * TYTLibMediaList, and starts the home screen while it stays behind owning the media.
 */
package ty.tyteam87.crystaljewels.activity;

import ty.tyteam87.crystaljewels.common.TYTContanst;
import ty.tyteam87.crystaljewels.common.TYTUtils;

import ralrizo.tytlib.activity.TYTLibActivity;
import ralrizo.tytlib.list.TYTLibMediaList;

public class TYTMediaActivity extends TYTLibActivity implements TYTContanst {

	private TYTLibMediaList media;

	@Override
	protected void TYTLibCreateActivity() {
		super.TYTLibCreateActivity();
		TYTUtils.setDestroy(this, false);
		media = new TYTLibMediaList(this, TYT_MEDIA_LIST);

		TYTUtils.startHomeActivity(this);
	}

	@Override
	protected void onDestroy() {
		// Releases every media list before the activity is torn down.
		media.destroyAllList();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Closes itself when it returns to the front after the destroy flag has been set.
		if (TYTUtils.isDestroy(this))
			finish();
	}

}
