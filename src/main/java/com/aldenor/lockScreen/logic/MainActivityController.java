/*
 * Drives the lock screen's main activity through two ordered lists of IMainActivityAction steps,
 * and routes unlock panel triggers to actions. onCreate runs the create steps in order and drops
 * each one that returns true, so a step that returns false stays queued and runs again on the next
 * onCreate call of the same controller. onResume runs every resume step each time and ignores
 * their results. onCreate must run before onTrigger, because the camera and launcher-settings
 * cases use the activity stored there. Collaborators come from DependencyManager, including the
 * MainActivityIntentsLauncher that the first create step registers.
 */
package com.aldenor.lockScreen.logic;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;

import com.aldenor.AldenorLog;
import com.aldenor.analytics.AppLaunchEvent;
import com.aldenor.analytics.CameraEvent;
import com.aldenor.analytics.CommandBucket;
import com.aldenor.analytics.ErrorEvent;
import com.aldenor.core.DependencyManager;
import com.aldenor.interfaces.ContextProvider;
import com.aldenor.interfaces.LockScreenHost;
import com.aldenor.interfaces.TrackingCallback;
import com.aldenor.notifications.ShortcutAction;
import com.aldenor.lockScreen.Actions.ActionExecutor;
import com.aldenor.lockScreen.Actions.IAction;
import com.aldenor.lockScreen.Actions.LaunchExternalAppAction;
import com.aldenor.lockScreen.Actions.MainActivityIntentsLauncher;
import com.aldenor.lockScreen.Actions.TurnOffSearchModeAction;
import com.aldenor.lockScreen.Actions.UnlockScreenAction;
import com.aldenor.lockScreen.activities.MainActivity;
import com.aldenor.lockScreen.configuration.FirstRunDataManager;
import com.aldenor.lockScreen.configuration.LockScreenApp;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.lockScreen.fragments.launcher.AppEntry;
import com.aldenor.lockScreen.tasks.RefreshLockScreenTask;
import com.aldenor.lockScreen.views.LockScreenView;
import com.aldenor.lockScreen.views.UnlockPanelView;
import com.aldenor.utils.AggregatorListener;
import com.aldenor.utils.MainThreadExecutor;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class MainActivityController implements UnlockPanelView.OnTriggerListener, AggregatorListener {

    /**
     * Labels and package that mark an application entry as the phone app, checked in the
     * APPLICATION_HANDLE case.
     */
    private static final String DIALER = "Dialer";
    private static final String PHONE = "phone";
    private static final String PHONE_PACKAGE = "com.android.phone";

    /**
     * Steps run by onCreate. Entries that return true are removed, so this list only shrinks over
     * the controller's life.
     */
    private final ArrayList<IMainActivityAction> createActions;
    private final ArrayList<IMainActivityAction> resumeActions;
    /**
     * Set in onCreate. startCamera and the settings trigger dereference it, so it must be set
     * before those run.
     */
    private MainActivity activity;


    public MainActivityController() {

        // Passes this listener and the SCREEN_OFF code to the tracking callback. onEvent is where
        // that code is checked.
        DependencyManager.get(TrackingCallback.class).onOpen(this, "SCREEN_OFF");
        createActions = new ArrayList<>();
        //
        // Create in order of execution
        //           

        createActions.add(
                new IMainActivityAction() {
                    @Override
                    public boolean doAction(MainActivity context, Bundle onCreateBundle) {

                        // Android requires window features to be requested before the content view
                        // is set, so this comes first.
                        context.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        final MainActivity mainActivity = DependencyManager.get(MainActivity.class);
                        if (mainActivity != null) {
                        }
                        // Later lookups of MainActivity and MainActivityIntentsLauncher, as in
                        // dial, startCamera and BrowserInvokerAction, resolve to this activity.
                        DependencyManager.registerWeak(MainActivity.class, context);
                        DependencyManager.registerInstance(MainActivityIntentsLauncher.class, new MainActivityIntentsLauncher(context));

                        AldenorLog.logDebug("in com.aldenor.lockScreen.activities.MainActivity.OnCreate");

                        context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


                        try {
                            context.uiHandler = MainThreadExecutor.getInstance();
                            // When the first-run check returns true, the activity finishes before
                            // app creation and the step still counts as done.
                            if(FirstRunDataManager.checkFirstRunApkGlue(context)){
                                context.finish();
                                return true;
                            }
                            context.startAppCreation();

                        } catch (Exception e) {
                            // Any failure is reported as an ErrorEvent and logged, and the
                            // activity finishes. Returning false keeps this step queued for the
                            // next onCreate.
                            CommandBucket.getInstance().accept(new ErrorEvent(e, "Fail to create main activity : " + e.getMessage()));
                            AldenorLog.logError(e, "fail to create main activity");
                            context.finish();
                            return false;
                        }

                        // Reached only after startAppCreation returns normally. It raises the
                        // priority of the thread running onCreate.
                        Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
                        return true;
                    }
                });

        createActions.add(new IMainActivityAction() {

            // Always returns true, so it runs once per controller.
            @Override
            public boolean doAction(MainActivity context, Bundle onCreateBundle) {
	                // Unlock sound may be changed and hence needs to reload it
            		DependencyManager.get(ILayoutConfiguration.class).Theme().SlidingTab().fireUnlockSoundChanged();
            	
                return true;
            }
        });

        //
        // Resume
        //
        resumeActions = new ArrayList<>();

        // Resume methods can be called several times
        resumeActions.add(new IMainActivityAction() {

            // Its result is ignored by onResume, so this runs on every resume.
            @Override
            public boolean doAction(MainActivity context, Bundle onCreateBundle) {

                DependencyManager.get(LockScreenHost.class).restartServiceIfPossible(DependencyManager.get(ContextProvider.class));

                // Update non-cached setting values
                context.setWindowFlags();
                // The clock may be absent; it is updated only when present.
                if (DependencyManager.get(LockScreenView.class).getClock() != null) {
                    DependencyManager.get(LockScreenView.class).getClock().update();
                }
                // Until the activity is loaded, only the service restart, window flags and clock
                // update happen on resume.
                if (context.loaded) {
                    // Close software keyboard
                    context.hideSoftInputOfSearchBarFromWindow();

                    // Exit search mode
                    if (context.isInSearchMode()) {
                        (new TurnOffSearchModeAction()).execute(context, null);
                    }
                    AldenorLog.logDebug("in com.aldenor.lockScreen.activities.MainActivity.onResume");
                    context.sendAppExposedCmd();
                    // A RefreshLockScreenTask is started only when the host says a refresh is
                    // needed.
                    if (DependencyManager.get(LockScreenHost.class).isRefreshNeeded()) {
                        AldenorLog.logDebug("MainActivity.refresh() - From Settings");
                        RefreshLockScreenTask task = new RefreshLockScreenTask();
                        task.execute();
                    }

                    // Play BottomToolbar animation if needed
                   DependencyManager.get(LockScreenView.class).showBottomToolbarAnimation();

                }

                return true;
            }
        });
    }


    public void onCreate(MainActivity activity, Bundle onCreateBundle) {

        // Stored before any step runs, for use by trigger handling.
        this.activity = activity;

        // Execute each action and remove the ones that completed
        Iterator<IMainActivityAction> iterator = createActions.iterator();
        while (iterator.hasNext()) {

            // To protect from several usages of create
            if (iterator.next().doAction(activity, onCreateBundle)) {
                iterator.remove();
            }
        }
    }

    // UI
    public void onResume(MainActivity activity) {

        final LockScreenView lockScreenView = DependencyManager.get(LockScreenView.class);
		// The modal layout is shown before the resume steps run, and each step receives a null
		// bundle.
		lockScreenView.showModalLayout();

        // Iterate over actions
        for (IMainActivityAction action : resumeActions) {
            // Execute action
            action.doAction(activity, null);
        }
    }

    // region UnlockPanel.OnTriggerListener

    @Override
    public void onTrigger(View v, UnlockPanelView.TriggerType whichHandle, AppEntry entry, ShortcutAction shortcutAction, int type) {
        // entry is read only in the APPLICATION_HANDLE case, so it must be non-null there. The
        // other cases never read it.
        AldenorLog.logDebug("MainActivity onTrigger - whichHande = " + whichHandle.toString());

        //removeing the staircase behind the unlock tab
        DependencyManager.get(LockScreenView.class).getRoot().setBackgroundDrawable(null);

        switch (whichHandle) {
            // The left handle opens the camera and the right handle unlocks through the shared
            // executor.
            case LEFT_HANDLE:
                startCamera();
                break;

            case RIGHT_HANDLE:
                executeAction(new UnlockScreenAction(), null);
                break;

            case APPLICATION_HANDLE:
                // The launch is recorded with the selected tab id, the entry's label and the type
                // argument before the code decides how to open it.
                CommandBucket.getInstance().accept(new AppLaunchEvent(LockScreenApp.getInstance().getSelectedTabId(), entry.getLabel(), type));
                // Phone check: the label is exactly "Dialer", or the label is "phone" in any case,
                // or the package is com.android.phone in any case. For example, the label "Phone"
                // matches and opens the dialer instead of launching the app.
                if (DIALER.equals(entry.getLabel()) || PHONE.equalsIgnoreCase(entry.getLabel()) ||
                        PHONE_PACKAGE.equalsIgnoreCase(entry.getApplicationInfo().packageName)) {
                    dial();
                } else {
                    executeAction(new LaunchExternalAppAction(entry), null);
                }
                break;
            
            case SETTINGS_LAUNCHER_HANDLE:
            	activity.openLauncherSettings();
            	break;

            // Other trigger types are ignored.
            default:
                break;
        }

    }

    private void dial() {
        Intent intent;
        // ACTION_DIAL with no data opens the dialer without a number filled in.
        intent = new Intent(Intent.ACTION_DIAL);

        DependencyManager.get(MainActivityIntentsLauncher.class).startActivity(intent);
    }

    private void executeAction(IAction act, Object param) {

        // Actions are not run here but handed to the shared ActionExecutor.
        DependencyManager.get(ActionExecutor.class).execute(act, param);
    }

    /**
     * Grab state changes need no handling.
     */
    @Override
    public void onGrabbedStateChange(View v, UnlockPanelView.TriggerType triggerType) {
    }

    private void startCamera() {
        // Without a camera feature the handle does nothing, and no CameraEvent is recorded.
        if (!activity.getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            return;
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        //get the location to save the file
        File imagesFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/camera/");
        // The camera folder under the public DCIM directory is created if it is missing.
        if (!imagesFolder.exists()) {
            imagesFolder.mkdirs();
        }
        // The file name is "img_" plus the local date and time to the second in yyyyMMdd_HHmmss
        // form, followed by ".jpg".
        String fileName = String.format("%s_%s.%s", "img", new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()), "jpg");
        File image = new File(imagesFolder, fileName);
        // The chosen path is recorded on LockScreenApp before the capture starts.
        LockScreenApp.getInstance().setImgPath(image.getPath());
        Uri uriSavedImage = Uri.fromFile(image);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriSavedImage);

        // The capture is launched for a result with request code 1, and a CameraEvent is then
        // recorded.
        DependencyManager.get(MainActivityIntentsLauncher.class).startActivityForResult(intent, 1);
        CommandBucket.getInstance().accept(new CameraEvent());
        AldenorLog.logDebug("RemoteLogger Event - Camera started");
    }

    @Override
    public void onEvent(String code, Bundle params) {
        // Events are ignored until a LockScreenView is registered.
        if (DependencyManager.get(LockScreenView.class) == null) return;
             
        if (code.equals("SCREEN_OFF")) {
            new UnlockScreenAction();
        }
    }

    // endregion
}
