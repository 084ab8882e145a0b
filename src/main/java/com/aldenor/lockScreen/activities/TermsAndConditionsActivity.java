/*
 * Shows a full-screen terms prompt as a system-alert overlay, fills it with this app's own label
 * and icon, and records whether the user accepts or declines. onCreate reports an exposure event,
 * builds the layout, wires both buttons and only then adds the overlay through the WindowManager.
 * Each button removes the overlay, stores the answer in preferences, queues an answer event in the
 * shared CommandBucket and finishes the activity. Accepting also queues a first-run event and
 * restarts the registered service, while declining stops the service, re-enables the keyguard and
 * stores the decline time. onDestroy removes the overlay only if neither button already did.
 */
package com.aldenor.lockScreen.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.aldenor.AldenorLog;
import com.aldenor.analytics.CommandBucket;
import com.aldenor.analytics.FirstRunEvent;
import com.aldenor.analytics.TermsAnswerEvent;
import com.aldenor.analytics.TermsExposedEvent;
import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.layouts.TermsAndConditionsLayout;
import com.aldenor.lockScreen.service.Constants;
import com.aldenor.lockScreen.service.HomeBaseService;
import com.aldenor.lockScreen.service.IControlOwner;
import com.aldenor.lockScreen.service.Intents;
import com.aldenor.utils.ContextManager;
import com.aldenor.utils.Dimens;
import com.aldenor.utils.IdentityProvider;
import com.aldenor.utils.ImageUtils;
import com.aldenor.utils.LockScreenPreferences;

import java.util.Date;

public class TermsAndConditionsActivity extends Activity {

	/**
	 * Assigned only in putTermsScreenOnTop, so the button handlers and onDestroy depend on that
	 * call having run at the end of onCreate.
	 */
	WindowManager windowManager;
	private TermsAndConditionsLayout layout;

	/**
	 * The overlay view attached to the WindowManager, or null once removed; each remover nulls it
	 * so the view is removed at most once.
	 */
	ViewGroup mTopView ;
	
	public static String TAG = "TermsAndConditionsActivity";
	
	public static final String XLARGE = "xlarge";
	long timeStampShow ;
	/**
	 * Created in onCreate and completed by whichever button is pressed, then handed to the
	 * CommandBucket.
	 */
	TermsAnswerEvent cmdTermsAnswer;
	/**
	 * Answer codes; ACCEPT and DECLINE are the values written by the buttons to
	 * LockScreenPreferences.
	 */
	public final static int NOT_ANSWERED = 0;
	public final static int ACCEPT = 1;
	public final static int DECLINE = 2;
	
	
	/**
	 * The event is queued and then refresh is called, the same accept-then-refresh pattern the
	 * button handlers use.
	 */
	private void notifyRemoteLoggerTermsExposed(){
		CommandBucket.getInstance().accept(new TermsExposedEvent());
		CommandBucket.getInstance().refresh();
	}

	/**
	 * The overlay covers the whole screen (MATCH_PARENT both ways) as a system alert, and the same
	 * params are applied to the activity window and to the added view. It must run after
	 * layout.createLayout, because getContainer supplies the view added here.
	 */
	private void putTermsScreenOnTop(){

	    // Layout params for showing the terms screen above other windows
	    WindowManager.LayoutParams params = new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 
	            											ViewGroup.LayoutParams.MATCH_PARENT, 
	            											WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
	            											WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, 
	            											PixelFormat.TRANSLUCENT);
	    params.x = 0;
	    params.y = 0;

	    windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

	    mTopView = layout.getContainer();
		getWindow().setAttributes(params);
	    windowManager.addView(mTopView, params);
		}
	
	@Override 
	public void onBackPressed() { 
		// The terms screen cannot be dismissed with back
	} 
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		
		super.onCreate(savedInstanceState);
		notifyRemoteLoggerTermsExposed();
		
		timeStampShow = new Date().getTime();
		AldenorLog.logDebug(TAG+" : "+String.valueOf(timeStampShow));
		
		cmdTermsAnswer =  new TermsAnswerEvent(-1); // -1 until the user answers
		
		
		layout = new TermsAndConditionsLayout(this);
		layout.createLayout();
		
		timeStampShow = new Date().getTime();
		AldenorLog.logDebug(TAG+" : "+String.valueOf(timeStampShow));


		
		String appName = getApplicationContext().getApplicationInfo().loadLabel(getApplicationContext().getPackageManager()).toString();
		Drawable appDrawable = getApplicationContext().getApplicationInfo().loadIcon(getApplicationContext().getPackageManager());
		
		// The launcher icon is redrawn as a bitmap sized from 100 units of width and visible
		// height through Dimens, then wrapped for the logo ImageView.
		Bitmap bitmapDrawable = ImageUtils.drawableToScaledBitmap(appDrawable, Dimens.toWidthPx(100.0f), Dimens.toVisibleHeightPx(100.0f), true);
		BitmapDrawable bDrawable = new BitmapDrawable(getResources(),bitmapDrawable);
		
		layout.mLogoApp.setImageDrawable(bDrawable);
		layout.mAppName.setText(appName);
		layout.mTermsTxtx.setText("Terms and Features");
		layout.message.setText(String.format("Thank you for installing %s.\nAs part of the app we've added cool features enabled by HomeBase:" , appName));
		
		layout.featureOne.setText("A personal custom lock screen");
		
		// Extra-large screens get a different padding of non-breaking spaces in the second feature
		// line, so it wraps differently.
		if (XLARGE.equals(Constants.getScreenSizeName())) {
			layout.featureTwo.setText("\u00a0A search icon on your home \u00a0 \u00a0screen");
		}else{
			layout.featureTwo.setText("A search icon on your home \u00a0  screen");	
		}
	
		
		// Html.fromHtml turns the anchor into a clickable span, but taps only follow it because
		// LinkMovementMethod is installed on the next line.
		layout.bottom.setText(Html.fromHtml(
		        "<div>" +
		        " <br /> You are also welcome to read the HomeBase <a " +
		        "href='http://lockscreen.example/privacy.html'> privacy policy</a> <br /> " +
		        "  </div>"
		        ));
		layout.bottom.setMovementMethod(LinkMovementMethod.getInstance());


	
		
		layout.getBtnOk().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AldenorLog.logDebug("terms accepted - pressed");
				// The overlay belongs to the WindowManager rather than the activity window, so
				// finish alone would not remove it; nulling mTopView keeps onDestroy from removing
				// it a second time.
				windowManager.removeView(mTopView);
				mTopView = null;
				
				// Store that the user accepted the terms and conditions
				LockScreenPreferences.setTermsLastAnswer(getBaseContext(), ACCEPT);
				
				cmdTermsAnswer.setEndDate(new Date());
				cmdTermsAnswer.setAnswer(ACCEPT);
				AldenorLog.logDebug("SDK mode :  sends accept terms event");
				CommandBucket.getInstance().accept(cmdTermsAnswer);
				
				AldenorLog.logDebug("SDK mode : sends first run event");
				CommandBucket.getInstance().accept(new FirstRunEvent());
				
				
				CommandBucket.getInstance().refresh();
				
				IdentityProvider idProvider = DependencyManager.get(IdentityProvider.class);

				// The service is restarted only for a registered identity: stopping first and then
				// starting with the initial-request intent makes it start over with that request.
				if (idProvider.isRegistered())
				{
					// Build the initial request intent for the application service
					AldenorLog.logDebug("terms accepted - Build the intent for starting the application service");
					Intent stickyIntent = Intents.InitialRequest(ContextManager.getInstance().getContext());
						
					// Restart the service
					Context context = ContextManager.getInstance().getContext();
					context.stopService(stickyIntent);
					context.startService(stickyIntent);
				}

				finish(); 		
			}
		});
		
		layout.getBtnCancel().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				windowManager.removeView(mTopView);
				mTopView = null;
				
				LockScreenPreferences.setTermsLastAnswer(getBaseContext(), DECLINE);
				
				// Declining stops the service through an explicit intent, then hands the keyguard
				// back to the system if a control owner is registered.
				stopService(new Intent(TermsAndConditionsActivity.this, HomeBaseService.class));
				
				// Re-enable the keyguard
				IControlOwner controlOwner = DependencyManager.get(IControlOwner.class);
				if (controlOwner!=null){
					controlOwner.reenableKeyguard();
				}
				
				long currentTimeStamp = new Date().getTime();
				
				LockScreenPreferences.setLastDeclineTimestamp(getBaseContext(),currentTimeStamp);
				
				cmdTermsAnswer.setEndDate(new Date());
				cmdTermsAnswer.setAnswer(0);
				CommandBucket.getInstance().accept(cmdTermsAnswer);
				CommandBucket.getInstance().refresh();
				
				finish();
				
							
			}
		});
		
		
		
		
		putTermsScreenOnTop();

	}

	@Override
	protected void onDestroy() {
		// Covers the case where the activity is destroyed without either button being pressed, so
		// the overlay does not stay on screen.
		if (mTopView != null) {
			windowManager.removeView(mTopView);
			mTopView = null;
		}
		super.onDestroy();
	}
	

}
