/*
 * Lists each audio row in the device's external media store as a pickable item, plays a preview of
 * a row through BackgroundSoundService, and returns the chosen file's path to the caller. fillList
 * reads each cursor row into a DisplayElement whose extras bundle holds the path, MIME type and
 * duration. onButtonClick and onItemClick later read those values back from the bundle. While the
 * activity is resumed, a broadcast receiver gets an isSuccess flag after playback is tried, shows
 * a toast on failure, and tells the adapter the button action is done. Leaving by back or by
 * picking an item first sends the service a stop request.
 */
package com.aldenor.lockScreen.activities.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.aldenor.analytics.ChangedTabSettingEvent;
import com.aldenor.analytics.CommandBucket;
import com.aldenor.analytics.SettingsScreen;
import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.service.BackgroundSoundService;
import com.aldenor.utils.resources.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link SettingsChooseAudioFileActivity} represents the audio
 * selection screen. The screen contains a list with one item per each
 * audio file on the device. Clicking an item returns it as the selection;
 * the item's button plays it.
 */
public class SettingsChooseAudioFileActivity extends AbstractSettingsChooseItemActivity {

    /**
     * Bundle keys shared by fillList, which writes each element's extras, and the click handlers,
     * which read them back.
     */
    protected static final String INTENT_MIME_KEY = "mimeType";
    protected static final String INTENT_PATH_KEY = "path";
    protected static final String INTENT_DURATION_KEY = "duration";

    /**
     * Registered only between onResume and onPause, so a playback report that arrives while the
     * screen is paused is not received.
     */
    BroadcastReceiver _soundBrodcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The sender is expected to attach extras. A bundle without isSuccess reads as false
            // and is treated as a failure.
            boolean isSuccess = intent.getExtras().getBoolean("isSuccess");
            if (!isSuccess) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast toast = Toast.makeText(getApplicationContext(), DependencyManager.get(ImageLoader.class).getString("errorPlayingaudioFile", "Oops, we couldn't play the audio file."), Toast.LENGTH_LONG);
                        toast.show();
                    }
                });
            }
            // Called whether or not playback succeeded, so the adapter is told the action finished
            // in both cases.
            _settingsAdapter.onBtnActionComplete();

        }
    };
    /**
     * Projection for the media query. Columns are looked up by name later, so their order here
     * does not matter, and only DATA, DISPLAY_NAME, MIME_TYPE and DURATION are read.
     */
    String columns[] = new String[]{MediaStore.Audio.Media.DATA // filepath
            , MediaStore.Audio.Media._ID // ID
            , MediaStore.Audio.Media.TITLE
            , MediaStore.Audio.Media.DISPLAY_NAME
            , MediaStore.Audio.Media.MIME_TYPE
            , MediaStore.Audio.Media.DURATION
            , MediaStore.Audio.Media.IS_RINGTONE
            , MediaStore.Audio.Media.IS_ALARM
            , MediaStore.Audio.Media.IS_MUSIC
            , MediaStore.Audio.Media.IS_NOTIFICATION
    };

    /**
     * Ignores a null cursor and logs any exception from close instead of throwing it, so fillList
     * still returns its list.
     */
    private void closeCursor(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends a start command carrying the stopPLayback flag rather than calling stopService, so the
     * running service is asked to stop its own playback before the screen is left.
     */
    private void stopAudioService() {
        Intent intent2 = new Intent(getBaseContext(), BackgroundSoundService.class);
        intent2.putExtra("stopPLayback", true);
        startService(intent2);
    }

    @Override
    List fillList() {
        List elements = new ArrayList();
        String whereClause = null;
        Uri uri = android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // No selection, arguments or sort order are given, so every audio row in external storage
        // comes back in the provider's default order.
        Cursor audiCursor = getContentResolver().query(uri, columns, whereClause, null, null);
        // Row counter used as each element's id: the third row gets id "2", which is what
        // onItemClick returns as selectedId.
        int soundIndex = 0;
        // The play icon is loaded once into a throwaway ImageView, and its drawable is shared by
        // every element.
        ImageView placeHolderImage = new ImageView(getBaseContext());
        DependencyManager.get(ImageLoader.class).loadInto("noam_audio_play_small", placeHolderImage);
        while (audiCursor.moveToNext()) {

            int songNameIndex = audiCursor
                    .getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME);
            String songName = "";
            // getColumnIndex returns -1 for an absent column. The same guard is used for each
            // field, which then keeps its empty-string default.
            if (songNameIndex > -1) {
                songName = audiCursor.getString(songNameIndex);
            }
            int mimeTypeIndex = audiCursor
                    .getColumnIndex(MediaStore.Audio.Media.MIME_TYPE);
            String mimeType = "";
            if (mimeTypeIndex > -1) {
                mimeType = audiCursor.getString(mimeTypeIndex);
            }
            String duration = "";
            int durationIndex = audiCursor
                    .getColumnIndex(MediaStore.Audio.Media.DURATION);
            if (durationIndex > -1) {
                // Duration stays a string in milliseconds. A three-minute track gives "180000",
                // which is passed to the service unchanged.
                duration = audiCursor.getString(durationIndex);
            }
            int pathIndex = audiCursor.getColumnIndex(MediaStore.Audio.Media.DATA);
            String path = "";
            if (pathIndex > -1) {
                path = audiCursor.getString(pathIndex);
            }

            Bundle args = new Bundle();
            args.putString(INTENT_PATH_KEY, path);
            args.putString(INTENT_MIME_KEY, mimeType);
            args.putString(INTENT_DURATION_KEY, duration);
            // Elements are added in cursor order, so list position and id match.
            elements.add(new DisplayElement(this, String.valueOf(soundIndex),
                    songName,
                    placeHolderImage.getDrawable(),
                    args
            ));
            soundIndex++;
        }
        // Closed after the loop, once every row has been copied into plain strings, because the
        // elements keep no reference to the cursor.
        closeCursor(audiCursor);
        return elements;
    }

    @Override
    String getHeaderTitle() {
        return DependencyManager.get(ImageLoader.class).getString("selectSoundTitle", "Select Sound:");
    }

    @Override
    protected boolean isShowButton() {
        return true;
    }

    @Override
    protected boolean isShowLeftIcon() {
        return false;
    }

    @Override
    public void onBackPressed() {

        // Stops any preview before the base class handles the back press and the screen closes.
        stopAudioService();
        super.onBackPressed();
    }

    @Override
    void onButtonClick(View button, DisplayElement element, DisplayElement selected) {
        // Each click starts the service again with the element's path and duration. The outcome
        // arrives later through the receiver above.
        Intent intent2 = new Intent(getBaseContext(), BackgroundSoundService.class);
        intent2.putExtra("audioPath", element.getExtras().getString(INTENT_PATH_KEY));
        intent2.putExtra(INTENT_DURATION_KEY, element.getExtras().getString(INTENT_DURATION_KEY));
        startService(intent2);
    }

    @SuppressWarnings("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so it is already true while the base class runs its setup.
        isPickerActivity = true;
        CommandBucket.getInstance().accept(new ChangedTabSettingEvent(SettingsScreen.CHOOSE_AUDIO_FILE.ordinal()));
        super.onCreate(savedInstanceState);
    }

    @Override
    void onItemClick(View clickedView, DisplayElement selectedElement, int position) {
        // Stops the preview before returning the choice, so it does not keep playing after the
        // picker closes.
        stopAudioService();
        Intent intent = new Intent();
        // selectedId is the row counter from fillList, and fulPath is the file path kept in the
        // element's extras.
        intent.putExtra("selectedId", selectedElement.getId());
        intent.putExtra("fulPath", selectedElement.getExtras().getString(INTENT_PATH_KEY));
        setResult(RESULT_OK, intent);

        finish();

    }

    @Override
    void onLeftIconClick(View v, DisplayElement item, int position, ToggleButton btnLock) {

    }

    @Override
    protected void onPause() {
        // Pairs with the registration in onResume, so each registration has exactly one
        // unregistration.
        unregisterReceiver(_soundBrodcastReceiver);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(_soundBrodcastReceiver, new IntentFilter("com.noam.noamscreen.Audio"));

    }
}
