package com.aldenor;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

/**
 *  Sends data from the SDK to the running application as a broadcast message.
 */
public abstract class ResponseBroadcaster
{
    protected void sendResponse(Context context, String key, Parcelable value){
        Intent intent = new Intent();
        intent.setAction("com.aldenor.aldenor.TAKE_DATA");
        // Limits delivery to receivers in this app's own package, so other apps do not receive the
        // data.
        intent.setPackage(context.getPackageName());
        intent.putExtra("key", key);
        intent.putExtra("data", value);
        context.sendBroadcast(intent);
    }
}
