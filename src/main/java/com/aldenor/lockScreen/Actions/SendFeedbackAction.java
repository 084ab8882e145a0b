/*
 * Builds an email intent to the feedback mailbox and opens it in a system chooser. The subject
 * carries the SDK version and an identifier. The constructor flag picks the component that starts
 * the chooser: the intents launcher or the main activity, each fetched from the dependency
 * manager. An analytics event is recorded after the chooser starts.
 */
package com.aldenor.lockScreen.Actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.aldenor.analytics.CommandBucket;
import com.aldenor.analytics.FeedbackExposedEvent;
import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.activities.MainActivity;
import com.aldenor.lockScreen.configuration.LockScreenApp;
import com.aldenor.utils.IdentityProvider;

public class SendFeedbackAction implements IAction {

	private boolean openFromMainActivityIntentsLauncher;

	public SendFeedbackAction(boolean openFromMainActivityIntentsLauncher)
	{
		this.openFromMainActivityIntentsLauncher = openFromMainActivityIntentsLauncher;
	}

	@Override
	public boolean canExecute(Object param) {
		return true;
	}

    @Override
    public void execute(Context context, Object param) {

        Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@support.example"));

        IdentityProvider identityProvider = DependencyManager.get(IdentityProvider.class);
        // The subject joins its parts with no separators except one dot, so version 3.1 and
        // identifier abc give "Feedback on ver3.1.abc".
        emailIntent.putExtra(
                android.content.Intent.EXTRA_SUBJECT,
                "Feedback " +
                        "on ver" + LockScreenApp.getInstance().getSDKVersion() + "." + identityProvider.getIdentifier()
        );


        // The flag is fixed at construction, so each instance always uses the same launcher.
        if (this.openFromMainActivityIntentsLauncher)
        {
            MainActivityIntentsLauncher launcher = DependencyManager.get(MainActivityIntentsLauncher.class);
            launcher.startActivity(Intent.createChooser(emailIntent, "Send Feedback Via:"));
        }
        else {
        	MainActivity activity = DependencyManager.get(MainActivity.class);
            activity.startActivity(Intent.createChooser(emailIntent, "Send Feedback Via:"));
        }

		CommandBucket.getInstance().accept(new FeedbackExposedEvent());

    }

}
