/*
 * Plays one audio file at a time in a started service and broadcasts whether each playback request
 * finished or failed. Each start intent first releases any current player, then either stops there
 * when the stop flag is set, or opens the file by path, prepares it and starts a new player. The
 * completion listener, the error listener and the IOException path all report through
 * sendOnCompleteOntent, echoing the caller's uniqueId.
 */
package com.aldenor.lockScreen.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;

import com.aldenor.StringUtils;

import java.io.FileInputStream;
import java.io.IOException;

public class BackgroundSoundService extends Service
{
	private static final String TAG = "BackgroundSoundService";			
	/**
	 * Extra keys shared by the start intent and the result broadcast; uniqueId and audioPath are
	 * copied from request to result unchanged.
	 */
	public static final String INTENT_AUDIO_PATH_KEY = "audioPath";			
	public static final String INTENT_AUDIO_PLAYED_SUCESS_KEY = "isSuccess";			
	public static final String INTENT_AUDIO_UNIQUE_ID_KEY = "uniqueId";	
	public static final String INTENT_STOP_PLAYBACK_KEY = "stopPLayback";
	public static final String INTENT_DURATION_KEY = "duration";
	
	/**
	 * Holds at most one player; a request that is cut short by a newer one gets no result
	 * broadcast.
	 */
	private MediaPlayer _mediaPlayer;
	
	/**
	 * Reports the outcome of one playback request under action "com.noam.noamscreen.Audio", the one
	 * its listeners register. A
	 * receiver can match it to its request by uniqueId, and isSuccess is false after a read or
	 * player error.
	 */
	final void sendOnCompleteOntent(String uniqueId, String audioPath, boolean isSuccess){
		Intent intent = new Intent();
		intent.setAction("com.noam.noamscreen.Audio");
		intent.putExtra(INTENT_AUDIO_UNIQUE_ID_KEY, uniqueId);
		intent.putExtra(INTENT_AUDIO_PATH_KEY, audioPath);
		intent.putExtra(INTENT_AUDIO_PLAYED_SUCESS_KEY, isSuccess);
		sendBroadcast(intent);
	}
	
	@Override
	public IBinder onBind(Intent arg0)
	{
		// Binding is not supported; requests arrive only as start intents.
		return null;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
	}
	
	@Override
	public void onStart(Intent intent, int startId)
	{
		// A null intent is ignored and leaves any current player untouched.
		if(intent != null){
			final String uniqueId = intent.getStringExtra(INTENT_AUDIO_UNIQUE_ID_KEY);
			final String audioPath = intent.getStringExtra(INTENT_AUDIO_PATH_KEY);
			boolean stopPlayback = intent.getBooleanExtra(INTENT_STOP_PLAYBACK_KEY, false);
			
			FileInputStream stream;
			try{
				// Releasing first means both a stop request and a new play request end the
				// previous playback.
				if(_mediaPlayer != null){
					_mediaPlayer.release();
					_mediaPlayer = null;
				}
				
				if(!stopPlayback){
					_mediaPlayer = new MediaPlayer();
					// An empty path leaves a fresh but idle player with no listeners, and no
					// broadcast is sent.
					if(!StringUtils.isEmpty(audioPath)){
						stream = new FileInputStream(audioPath);
						try{
							_mediaPlayer.setDataSource(stream.getFD());
						}
						finally{
							// The descriptor may be closed once setDataSource returns, because the
							// player no longer needs the caller's copy.
							stream.close();
						}
						// prepare() is synchronous, so playback has started before onStart
						// returns.
						_mediaPlayer.prepare();
						_mediaPlayer.setLooping(false);
						_mediaPlayer.setVolume(50, 50);
						_mediaPlayer.start();
						
						_mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){									
							@Override
							public void onCompletion(MediaPlayer mp){
								sendOnCompleteOntent(uniqueId, audioPath, true);
							}
						});
						
						_mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener(){									
							@Override
							public boolean onError(MediaPlayer mp, int what, int extra){
								sendOnCompleteOntent(uniqueId, audioPath, false);
								// Returning true keeps MediaPlayer from also calling the completion
								// listener, so an error broadcasts only false.
								return true;
							}
						});
					}
				}
			}
			catch(IOException e){				
				// A missing or unreadable file ends up here (FileNotFoundException is an
				// IOException), as does a failed prepare, and either one is reported as a failure.
				Log.e(TAG, e.getMessage());
				sendOnCompleteOntent(uniqueId, audioPath, false);
			}		
		}	
	}	
}
