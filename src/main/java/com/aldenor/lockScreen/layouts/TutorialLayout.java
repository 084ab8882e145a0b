/*
 * Shows and dismisses a first-run tutorial overlay on the lock screen. The overlay's views come
 * from LockScreenLayout, and the static isShowedOnce flag gates showFirstRunLayout. Tapping the
 * instruction image syncs the load-on-start preference with the optional checkbox, persists that
 * the tutorial was seen, hides the overlay and reports a tracking event. A static singleton is
 * cleared on hide, so the next getInstance builds a new object.
 */
package com.aldenor.lockScreen.layouts;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.aldenor.analytics.DisabledEvent;
import com.aldenor.analytics.EnabledEvent;
import com.aldenor.analytics.TutorialOpenEvent;
import com.aldenor.analytics.CommandBucket;
import com.aldenor.interfaces.TrackingCallback;
import com.aldenor.lockScreen.Actions.HideLockScreenAction;
import com.aldenor.lockScreen.configuration.LockScreenResources;
import com.aldenor.lockScreen.views.LockScreenView;
import com.aldenor.core.DependencyManager;
import com.aldenor.utils.ContextManager;
import com.aldenor.utils.LockScreenPreferences;
import com.aldenor.utils.resources.ImageLoader;

public class TutorialLayout
{

	/**
	 * Static, so it is shared by every instance and survives the singleton reset in
	 * hideFirstRunLayout; once true, showFirstRunLayout does nothing.
	 */
	static boolean isShowedOnce = false;
	private static TutorialLayout instance = null;
	/**
	 * Per-instance flag set by showTutorial and cleared by hideFirstRunLayout.
	 */
	private boolean isCurrentlyShown = false;
	CheckBox mCheckbox = null;
	private ImageView mInstructionImage = null;
	private LockScreenView lockScreenView = null;

	LockScreenLayout mainLayout;

	public TutorialLayout()
	{
		lockScreenView = LockScreenView.getInstance();
		mainLayout = LockScreenLayout.getInstance();
	}

	/**
	 * Registers the new object as the singleton, replacing any earlier one.
	 */
	public TutorialLayout(LockScreenView lockScreenView, LockScreenLayout mainLayout)
	{
		this.lockScreenView = lockScreenView;
		this.mainLayout = mainLayout;
		instance = this;
	}

	/**
	 * Writes the load-on-start preference, then posts an enabled or disabled analytics event to
	 * match.
	 */
	final void disableEnableApp(boolean enabled)
	{
		LockScreenPreferences.setLoadOnStart(lockScreenView.getContext(), enabled);
		if (enabled)
			CommandBucket.getInstance().accept(new EnabledEvent());
		else
			CommandBucket.getInstance().accept(new DisabledEvent());

	}

	public static TutorialLayout getInstance()
	{
		if (instance == null)
			instance = new TutorialLayout();
		return instance;
	}

	/**
	 * Hides the overlay views and drops the singleton, so the next getInstance creates a fresh
	 * object with mInstructionImage null again.
	 */
	public void hideFirstRunLayout()
	{
		isCurrentlyShown = false;
		if (mCheckbox != null)
		{
			mCheckbox.setVisibility(View.GONE);
		}
		mainLayout.getFirstRunLayout().setVisibility(View.GONE);
		if (mInstructionImage != null)
		{
			mInstructionImage.setVisibility(View.GONE);
		}
		mainLayout.getWelcomeMessage().setVisibility(View.GONE);
		instance = null;
	}

	public void hideFirstRunLayoutIfShown()
	{
		if (isCurrentlyShown())
			hideFirstRunLayout();

	}

	public boolean isCurrentlyShown()
	{
		return this.isCurrentlyShown;
	}

	/**
	 * Unlike isCurrentlyShown, this reads the actual view visibility and not the flag.
	 */
	public boolean isLayoutShown()
	{
		return mainLayout.getFirstRunLayout().getVisibility() == View.VISIBLE;
	}

	public void showFirstRunLayout()
	{
		if (!isShowedOnce)
		{
			// The lock screen is hidden before the tutorial is shown.
			new HideLockScreenAction().execute(ContextManager.getInstance().getContext(), null);
			showTutorial();
		}
	}

	public void showTutorial()
	{
		isCurrentlyShown = true;

		mainLayout.getFirstRunLayout().setVisibility(View.VISIBLE);
		mainLayout.getWelcomeMessage().setVisibility(View.VISIBLE);
		// Ok button
		if (mInstructionImage == null)
		{
			mInstructionImage = mainLayout.getFirstRunImg();
			mInstructionImage.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					if (mCheckbox != null)
					{
						// update disable settings
						if (!mCheckbox.isChecked() && LockScreenPreferences.isLoadOnStart())
						{
							disableEnableApp(false);
						}

						if (mCheckbox.isChecked() && !LockScreenPreferences.isLoadOnStart())
						{
							disableEnableApp(true);
						}
					}

					// mark as shown, so it will not be shown again
					if (!isShowedOnce)
					{
						SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mainLayout.getFirstRunLayout().getContext());
						SharedPreferences.Editor editor = preferences.edit();
						editor.putBoolean("TUTORIAL_SHOWED_ONCE", true);
						editor.commit();
						isShowedOnce = true;
					}
					
					hideFirstRunLayout();
					DependencyManager.get(TrackingCallback.class).onEvent("TUTORIAL_HIDDEN");
				}
			});
		}
		
		mInstructionImage.setVisibility(View.VISIBLE);
		
		// The welcome image is reloaded every time the tutorial is shown.
		DependencyManager.get(ImageLoader.class).loadInto(LockScreenResources.welcomeShare, mInstructionImage);

		CommandBucket.getInstance().accept(new TutorialOpenEvent());
	}
}
