/*
 * Wraps one installed application's ApplicationInfo and lazily supplies its icon, a scaled bitmap
 * of that icon, and its label for a launcher list. The isMounted flag tracks whether the APK at
 * sourceDir existed at the last check, so an app whose storage goes away gets a fallback icon and
 * its package name as label. When the APK returns, both icon and label are reloaded on the next
 * call. loadLabel must run before getLabel or toString return anything but null.
 */
package com.aldenor.lockScreen.fragments.launcher;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.aldenor.core.DependencyManager;
import com.aldenor.utils.ImageUtils;
import com.aldenor.utils.resources.ImageLoader;

import java.io.File;

public class AppEntry
{
    private static final int SYM_DEF_APP_ICON = 20001;

    private Drawable icon;
    private Bitmap scaledIcon;
    private String label;
    private final ApplicationInfo info;
    private final File apkFile;
    private boolean isMounted;
    private Context context;
    private PackageManager packageManager;

    public AppEntry(ApplicationInfo info, Context context, PackageManager packageManager)
    {
        this(info, context, packageManager, null);
    }

    public AppEntry(ApplicationInfo info, Context context, PackageManager packageManager, Drawable icon)
    {
        this.context = context; 
        this.packageManager = packageManager;

        this.info = info;
        this.apkFile = new File(info.sourceDir);
        this.icon = icon;
        // A supplied icon is taken as proof that the app was available, so the cached icon is used
        // without rechecking the file.
        this.isMounted = (icon != null);
    }

    public ApplicationInfo getApplicationInfo()
    {
        return info;
    }

    /**
     * Returns the cached icon while mounted, reloads it when the APK reappears, and otherwise
     * falls back to the default app icon. Trace: icon null and APK present loads and returns the
     * icon without changing isMounted. Icon set, isMounted false and APK present sets isMounted
     * and reloads. Icon set, isMounted false and APK gone reaches the fallback.
     */
    public Drawable getIcon()
    {
        if (icon == null)
        {
            if (!apkFile.exists())
            {
                isMounted = false;
            }
            else
            {
                icon = info.loadIcon(packageManager);
                return icon;
            }

        }
        else if (!isMounted && apkFile.exists())
        {
            isMounted = true;
            icon = info.loadIcon(packageManager);
            return icon;
        }
        else if (isMounted)
        {
            return icon;
        }

        // Fall back to the default application icon when the APK is not available
        return DependencyManager.get(ImageLoader.class).loadDrawable(context, "sym_def_app_icon");
    }
    
    public String getLabel()
    {
        return label;
    }
    
    /**
     * The bitmap is built once from getIcon(); later calls return that cached bitmap whatever
     * width and height they pass.
     */
    public Bitmap getScaledIcon(float width, float heigth)
    {
        if(scaledIcon == null)
        {
            scaledIcon = ImageUtils.drawableToScaledBitmap(getIcon(), width, heigth,true);
        }
        
        return scaledIcon;
    }

    /**
     * Runs when no label is loaded yet or the app was last seen unmounted, so a label is refreshed
     * once the APK is back. It uses the given context's PackageManager, not the stored one, and
     * falls back to packageName when the APK is missing or loadLabel yields null.
     */
    public void loadLabel(Context context)
    {
        if ((label == null) || (!isMounted))
        {
			if (!apkFile.exists())
			{
                isMounted = false;
                label = info.packageName;
            }
            else
            {
                isMounted = true;
                CharSequence labelSeq = info.loadLabel(context.getPackageManager());
                label = (labelSeq != null) ? labelSeq.toString() : info.packageName;
            }

        }

    }

    /**
     * Null until loadLabel has run.
     */
    @Override
    public String toString()
    {
        return label;
    }
}
