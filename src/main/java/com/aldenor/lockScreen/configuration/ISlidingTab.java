package com.aldenor.lockScreen.configuration;

import android.graphics.Bitmap;

import com.aldenor.interfaces.PreferenceAccessor;
import com.aldenor.lockScreen.configuration.interfaces.ISaveToJSON;
import com.aldenor.lockScreen.layouts.SlidingTabIcon;
import com.aldenor.lockScreen.models.imageSources.IImageSource;

import java.io.File;

/**
 * Slider settings: three icons (left, main and right), the unlock sound and the logo images. All
 * of them can be exported as JSON.
 */
public interface ISlidingTab extends PreferenceAccessor, ISaveToJSON {

  SlidingTabIcon getLeftSlidingTabIcon();
  void setLeftSlidingTabIcon(SlidingTabIcon slidingTabIcon);

  SlidingTabIcon getMainSlidingTabIcon();
  void setMainSlidingTabIcon(SlidingTabIcon slidingTabIcon);

  SlidingTabIcon getRightSlidingTabIcon();
  void setRightSlidingTabIcon(SlidingTabIcon slidingTabIcon);

  /**
   * The local file and its origin URL are set separately, and nothing here keeps the two in step.
   */
  void setUnlockAudioFile(File filename);
  void setUnlockSoundOriginURL(String url);
  File getUnlockAudioFile();
  String getUnlockSoundOriginURL();
  void fireUnlockSoundChanged();

  void setLogoSource(final IImageSource logoSource);

  public void setLogoImage(final Bitmap logoImage);
  public Bitmap getLogoImage();
  public void setLogoImageHoover(final Bitmap logoImageHoover);
  public Bitmap getLogoImageHoover();

}
