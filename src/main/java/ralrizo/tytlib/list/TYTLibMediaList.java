/*
 * Owns an array of TYTLibMediaModel players indexed by position. It initialises each player
 * against the activity and registers a receiver on TYTLIB_BROADCAST_MEDIA_KEY. The static
 * FromBroadcast methods send an intent carrying an action name and a media index, and the receiver
 * maps it back to startMedia, pauseMedia or restartMedia. This lets code that holds only an
 * activity control the list. Start and restart go ahead only when the per-type sound preference is
 * enabled, while pause always runs. destroyAllList releases every player and unregisters the
 * receiver.
 */
package ralrizo.tytlib.list;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import ralrizo.tytlib.activity.TYTLibActivity;
import ralrizo.tytlib.model.TYTLibMediaModel;
import ralrizo.tytlib.utils.TYTLibContants;
import ralrizo.tytlib.utils.TYTLibUtils;

public class TYTLibMediaList implements TYTLibContants {
	private TYTLibMediaModel[] mediaList;
	private TYTLibActivity activity;

	/**
	 * A missing index extra defaults to 0, and a missing action is ignored. An action name that is
	 * not a TYTLIB_MEDIA_ACTION makes valueOf throw IllegalArgumentException, which the catch
	 * swallows. Indices outside the array are dropped.
	 */
	private BroadcastReceiver mediaBroadcast = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				int mediaId = intent.getIntExtra(TYTLIB_PRE_MEDIA_ID, 0);
				String actionName = intent
						.getStringExtra(TYTLIB_PRE_MEDIA_ACTION);
				if (actionName == null) {
					return;
				}
				TYTLibMediaModel.TYTLIB_MEDIA_ACTION action = TYTLibMediaModel.TYTLIB_MEDIA_ACTION
						.valueOf(actionName);
				if (mediaId >= 0 && mediaId < mediaList.length) {
					switch (action) {
					case PLAY:
						startMedia(mediaId);
						break;
					case PAUSE:
						pauseMedia(mediaId);
						break;
					case RESTART:
						restartMedia(mediaId);
					}
				}
			} catch (IllegalArgumentException e) {
			}
		}
	};

	public TYTLibMediaList(TYTLibActivity activity, TYTLibMediaModel[] mediaList) {
		this.activity = activity;
		this.mediaList = mediaList;
		// Every element must be non-null, and init runs on each one before the receiver is
		// registered.
		for (int count = 0; count < this.mediaList.length; count++) {
			this.mediaList[count].init(this.activity);
		}
		activity.registerReceiver(mediaBroadcast, new IntentFilter(
				TYTLIB_BROADCAST_MEDIA_KEY));
	}

	/*
	 * start media:
	 */
	public void startMedia(int mediaId) {
		if (mediaId >= 0 && mediaId < mediaList.length) {
			if (getSoundStatus(activity, mediaList[mediaId].getType())) {
				mediaList[mediaId].start();
			}
		}
	}

	public void pauseMedia(int mediaId) {
		if (mediaId >= 0 && mediaId < mediaList.length) {
			mediaList[mediaId].pause();
		}
	}

	public void restartMedia(int mediaId) {
		if (mediaId >= 0 && mediaId < mediaList.length) {
			if (getSoundStatus(activity, mediaList[mediaId].getType())) {
				// Pausing and seeking to 0 before start replays the track from the beginning, even
				// if it was already playing.
				mediaList[mediaId].pause();
				mediaList[mediaId].seekTo(0);
				mediaList[mediaId].start();
			}
		}
	}

	/*
	 * destroy all media and unregister the receiver
	 */
	public void destroyAllList() {
		for (int count = 0; count < mediaList.length; count++) {
			mediaList[count].destroy();
		}

		// This undoes the registration made in the constructor; after it, the list no longer
		// reacts to broadcasts.
		activity.unregisterReceiver(mediaBroadcast);
	}

	public static final void startMediaFromBroadcast(TYTLibActivity activity,
			int mediaId) {
		Intent broad = new Intent(TYTLIB_BROADCAST_MEDIA_KEY);
		broad.putExtra(TYTLIB_PRE_MEDIA_ACTION,
				TYTLibMediaModel.TYTLIB_MEDIA_ACTION.PLAY.toString());
		broad.putExtra(TYTLIB_PRE_MEDIA_ID, mediaId);
		activity.sendBroadcast(broad);
	}

	public static final void pauseMediaFromBroadcast(TYTLibActivity activity,
			int mediaId) {
		Intent broad = new Intent(TYTLIB_BROADCAST_MEDIA_KEY);
		broad.putExtra(TYTLIB_PRE_MEDIA_ACTION,
				TYTLibMediaModel.TYTLIB_MEDIA_ACTION.PAUSE.toString());
		broad.putExtra(TYTLIB_PRE_MEDIA_ID, mediaId);
		activity.sendBroadcast(broad);
	}

	public static final void restartMediaFromBroadcast(
			TYTLibActivity activity, int mediaId) {
		Intent broad = new Intent(TYTLIB_BROADCAST_MEDIA_KEY);
		broad.putExtra(TYTLIB_PRE_MEDIA_ACTION,
				TYTLibMediaModel.TYTLIB_MEDIA_ACTION.RESTART.toString());
		broad.putExtra(TYTLIB_PRE_MEDIA_ID, mediaId);
		activity.sendBroadcast(broad);
	}

	/*
	 * Get set data
	 */
	public static boolean getSoundStatus(TYTLibActivity activity,
			TYTLibMediaModel.TYTLIB_MEDIA_TYPE type) {
		// The preference key is the prefix followed by the enum name, for example
		// TYTLIB_PRE_SETTING_SOUND_ENABLE followed by BACKGROUND. It reads as true when it has
		// never been set.
		return TYTLibUtils.getDataPre(activity,
				TYTLIB_PRE_SETTING_SOUND_ENABLE + type.toString(), true);
	}

	public static void setSoundStatus(TYTLibActivity activity,
			TYTLibMediaModel.TYTLIB_MEDIA_TYPE type, boolean enable) {
		TYTLibUtils.setDataPre(activity, TYTLIB_PRE_SETTING_SOUND_ENABLE
				+ type.toString(), enable);
	}
}
