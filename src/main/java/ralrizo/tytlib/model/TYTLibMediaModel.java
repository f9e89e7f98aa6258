/*
 * Wraps one Android MediaPlayer for a single resource id, with a looping flag and a type tag kept
 * alongside it. The constructor only stores settings; init must run with a Context before anything
 * plays, and it creates the player and registers the listener that sets the prepared flag. pause,
 * start and seekTo act only when the player exists and that flag is set. destroy stops and
 * releases the player and drops it, so init has to run again before further playback.
 */
package ralrizo.tytlib.model;

import android.content.Context;
import android.media.MediaPlayer;

public class TYTLibMediaModel
{
	private MediaPlayer player;
	private int         source;
	private boolean     loop;
	private boolean     isPrepared;
	private TYTLIB_MEDIA_TYPE    type;
	
	public TYTLibMediaModel(int source, boolean loop, TYTLIB_MEDIA_TYPE type)
	{
		setSource(source);
		setLoop(loop);
		setType(type);
		setPrepared(false);
		
	}
	
	public void init(Context context)
	{
		// MediaPlayer.create returns null when the resource cannot be loaded; the null check below
		// then leaves every later call a no-op.
		player = MediaPlayer.create(context, getSource());
		if(player != null)
		{
			player.setLooping(isLoop());
			player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					// Only this callback sets the flag that gates pause, start and seekTo.
					setPrepared(true);
				}
			});
		}
		
	}
	
	/**
	 * @name		pause
	 * 
	 * @category	库函数.
	 * @description	暂停媒体播放.
	 */
	public void pause()
	{
		if(player != null && isPrepared())
		{
			player.pause();
		}
	}
	
	/**
	 * @name		start
	 * 
	 * @category	库函数.
	 * @description	开始媒体播放.
	 */
	public void start()
	{
		if(player != null && isPrepared())
		{
			// When already playing, a non-looping clip is paused and rewound before start, so a
			// repeat call replays it from the beginning; a looping clip just resumes.
			if(player.isPlaying())
			{
				pause();
				if (!loop) {
					player.seekTo(0);
				}
			}
			player.start();
		}
	}
	
	/**
	 * @name		destroy
	 * 
	 * @category	库函数.
	 * @description	销毁多媒体播放器.
	 */
	public void destroy()
	{
		if(player != null)
		{
			if (player.isPlaying()) {
				player.stop();
			}
			player.release();
			// Clearing the reference makes destroy safe to call twice and turns later playback
			// calls into no-ops until init runs again.
			player = null;
		}
	}
	
	public int getSource() {
		return source;
	}

	public void setSource(int source) {
		this.source = source;
	}

	public boolean isLoop() {
		return loop;
	}

	public void setLoop(boolean loop) {
		this.loop = loop;
	}
	
	public void setType(TYTLIB_MEDIA_TYPE type)
	{
		this.type = type;
	}
	
	public TYTLIB_MEDIA_TYPE getType()
	{
		return type;
	}
	
	public void setPrepared(boolean val)
	{
		isPrepared = val;
	}
	public boolean isPrepared()
	{
		return isPrepared;
	}
	
	public void seekTo(int msec)
	{
		if(player != null && isPrepared())
		{
			player.seekTo(0);
		}
	}
	
	// 媒体文件类型
	public enum TYTLIB_MEDIA_TYPE
	{
		ACTION,
		BACKGROUND
	}
	
	// 媒体操作指令
	public enum TYTLIB_MEDIA_ACTION
	{
		PLAY,
		PAUSE,
		RESTART
	}
}
