/*
 * Records microphone audio into a temporary file and hands its path back to the calling screen.
 * One button toggles recording: startRecording builds and starts a MediaRecorder, stopRecording
 * stops and releases it, and the click handler works out isRecording from whether recorder is
 * non-null afterwards. While recording, two wave views slide across in four-second linear phases.
 * Each phase's end listener calls startWaveAnimation again until recorder becomes null. OK stops
 * any running capture and returns the file path, while Cancel stops it before the base class
 * handles the cancel.
 */
package com.aldenor.lockScreen.activities.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;

import com.aldenor.AldenorLog;
import com.aldenor.analytics.ChangedTabSettingEvent;
import com.aldenor.analytics.CommandBucket;
import com.aldenor.analytics.SettingsScreen;
import com.aldenor.lockScreen.configuration.LockScreenApp;
import com.aldenor.lockScreen.layouts.SettingsMicRecorderLayout;
import com.aldenor.utils.io.BitmapFileUtils;

import java.io.IOException;

public class SettingsMicRecorderActivity extends AbstractSettingsActivity {
	/**
	 * Non-null only between a successful prepare and start and a later stopRecording; the click
	 * handler and the animation listener both read it to tell whether capture is running.
	 */
	MediaRecorder recorder;
	Button btnRecord;
	/**
	 * Reassigned from recorder != null after every button click, so a failed prepare leaves it
	 * false.
	 */
	boolean isRecording = false;
	/**
	 * Output path for the recorder and also the value put in the OK result; it is obtained once in
	 * onCreate, so every recording made on this screen targets the same path.
	 */
	private Uri tempAudioFileURI;
	private View imgAudioWave1;
	private View imgAudioWave2;

    /**
     * Decides which wave view slides in and which slides out on the next cycle; it is NONE only
     * before the first animation, because hiding the waves leaves it unchanged.
     */
    private WaveState currentWaveState = WaveState.NONE;

	private boolean checkRecordingPermission()
	{
		Context context = LockScreenApp.getInstance().getApplicationContext();
		// Checks RECORD_AUDIO for the calling process or this one; startRecording and
		// stopRecording both do nothing when it is not granted.
		int res = context.checkCallingOrSelfPermission(android.Manifest.permission.RECORD_AUDIO);
		return (res == PackageManager.PERMISSION_GRANTED);		
	}
	
    /**
     * Slides a view in from one of its own widths to the right back to its resting position; when
     * no wave has run yet, the set also fades it in from transparent.
     */
    private AnimationSet getFirstPhaseAnimation(AnimationListenerImpl listener) {
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                1.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f);

        // Passing true makes the children share the set's linear interpolator; the duration and
        // listener set below apply to the whole phase.
        AnimationSet animationSet = new AnimationSet(true);
        if(currentWaveState == WaveState.NONE) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(100);
            animationSet.addAnimation(alphaAnimation);
        }
        animationSet.addAnimation(translateAnimation);

        animationSet.setDuration(4000);
        animationSet.setInterpolator(new LinearInterpolator());
        animationSet.setAnimationListener(listener);

        return animationSet;
    }

    /**
     * Slides a view from its resting position out to one of its own widths to the left over the
     * same four seconds, so it moves in step with a view running the first phase.
     */
    private AnimationSet getSecondPhaseAnimation(AnimationListenerImpl listener) {
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                -1.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);

        animationSet.setDuration(4000);
        animationSet.setInterpolator(new LinearInterpolator());
        animationSet.setAnimationListener(listener);

        return animationSet;
    }

	final void startRecording() {
		if(checkRecordingPermission()) {
			recorder = new MediaRecorder();
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			// API 10 and later record AAC in an MPEG-4 container, and older levels fall back to
			// 3GPP with the default encoder; MediaRecorder requires the output format to be set
			// before the encoder.
			if(android.os.Build.VERSION.SDK_INT >= 10) {
				recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
				recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			}
			else {
				recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
				recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
			}

			recorder.setOutputFile(tempAudioFileURI.getPath());

			try {
				recorder.prepare();
			} catch (IOException e){
				AldenorLog.logError(e, "prepare recording failed");
				recorder.release();
				recorder = null;
				return;
			}
			recorder.start();
            startWaveAnimation(true);
			btnRecord.setText("Stop recording");
		}
	}

    /**
     * With needShow true it advances the state and starts a new pair of phases; with false it
     * stops and hides both views without resetting the state. Example: NONE goes to FIRST with
     * wave1 sliding out and wave2 fading in from the right; FIRST goes to SECOND with the same
     * roles and wave1 made visible; SECOND goes back to FIRST with the roles swapped.
     */
    final void startWaveAnimation(boolean needShow) {
        if (needShow) {
            if(currentWaveState == WaveState.NONE) {
                currentWaveState = WaveState.FIRST;
                imgAudioWave1.startAnimation(getSecondPhaseAnimation(new AnimationListenerImpl(this)));
                imgAudioWave2.startAnimation(getFirstPhaseAnimation(new AnimationListenerImpl(this)));
            } else if(currentWaveState == WaveState.FIRST) {
                imgAudioWave1.setVisibility(View.VISIBLE);
                currentWaveState = WaveState.SECOND;
                imgAudioWave1.startAnimation(getSecondPhaseAnimation(new AnimationListenerImpl(this)));
                imgAudioWave2.startAnimation(getFirstPhaseAnimation(new AnimationListenerImpl(this)));
            } else if(currentWaveState == WaveState.SECOND) {
                currentWaveState = WaveState.FIRST;
                imgAudioWave1.startAnimation(getFirstPhaseAnimation(new AnimationListenerImpl(this)));
                imgAudioWave2.startAnimation(getSecondPhaseAnimation(new AnimationListenerImpl(this)));
            }
            // wave1 stays hidden during the very first phase, because it is made visible only on
            // the FIRST branch.
            imgAudioWave2.setVisibility(View.VISIBLE);

        } else {
            imgAudioWave1.clearAnimation();
            imgAudioWave2.clearAnimation();
            imgAudioWave1.setVisibility(View.GONE);
            imgAudioWave2.setVisibility(View.GONE);

        }
    }
	
	final void stopRecording() {		
		if(checkRecordingPermission())
		{
			// MediaRecorder needs stop before release so that the file is finalized.
			recorder.stop();
			recorder.release();
            startWaveAnimation(false);
			recorder = null;
			btnRecord.setText("Start recording");
		}
	}
	
	private void stopRecordingIfNeeded() {
		if(isRecording) {
			stopRecording();
			// Reached only when isRecording was true, so this sets it to false.
			isRecording = !isRecording;			
		}		
	}

	@Override
	protected void onCancelButtonClick() {		
		stopRecordingIfNeeded();
		super.onCancelButtonClick();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	    settingsMicRecorderLayout = new SettingsMicRecorderLayout(this);	    
	    settingsMicRecorderLayout.createLayout();
	    
	    settingsMicRecorderView = settingsMicRecorderLayout.getRoot();
	    
	    setContentView(settingsMicRecorderView);

        AudioManager audio = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        // Sets the music stream to its maximum volume when the screen opens.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), -1);

		tempAudioFileURI = BitmapFileUtils.getAudioUri(getApplicationContext());
		
		imgAudioWave1 = settingsMicRecorderLayout.getImageAudioWave1();
		imgAudioWave2 = settingsMicRecorderLayout.getImageAudioWave2();
		btnRecord = settingsMicRecorderLayout.getBtnRecord();
		btnRecord.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// The button is disabled while the toggle runs and enabled again afterwards.
				btnRecord.setEnabled(false);
				if(isRecording) {
					stopRecording();
				}
				else {
					startRecording();
				}
				// Taken from the recorder rather than flipped, so a start that fails, from missing
				// permission or a prepare error, keeps the state at not recording.
				isRecording = recorder != null;
				btnRecord.setEnabled(true);
			}			
		});

		// Reports that the mic recorder tab was opened, identified by its enum ordinal.
		CommandBucket.getInstance().accept(new ChangedTabSettingEvent(SettingsScreen.MIC_RECORDER.ordinal()));
	}	
	
	@Override
	protected void onOKButtonClick() {
		// Any running capture is finalized before the path is handed back.
		stopRecordingIfNeeded();
		
		Intent resultIntent = new Intent();
		// The path is returned even if nothing was recorded during this visit.
		resultIntent.putExtra("fulPath", tempAudioFileURI.getPath());
		setResult(Activity.RESULT_OK, resultIntent);
        finish();
	}	

	// Keeps the wave animation running while recording, hides it once the recorder is released.
	static class AnimationListenerImpl implements Animation.AnimationListener {
	    final SettingsMicRecorderActivity activity;

	    AnimationListenerImpl(SettingsMicRecorderActivity settingsMicRecorderActivity) {
	        activity = settingsMicRecorderActivity;
	    }

	    @Override
	    public void onAnimationStart(Animation animation) {

	    }

	    @Override
	    public void onAnimationEnd(Animation animation) {
	        // recorder is the only signal used here: stopRecording nulls it, so the next phase end
	        // hides both waves instead of starting another cycle.
	        if (activity.recorder != null) {
	            activity.startWaveAnimation(true);
	        } else {
	            activity.startWaveAnimation(false);
	        }
	    }

	    @Override
	    public void onAnimationRepeat(Animation animation) {

	    }
	}

	enum WaveState {
	    NONE,
	    FIRST,
	    SECOND
	}

}
