/*
 * Holds one icon's settings: shortcut action, sound name, color, hover-image name, in-memory
 * bitmaps and audio file, and the source of its logo image. writeToParcel and readFromParcel pass
 * this state between Android components in a fixed field order. getJSONData saves color, sound and
 * the logo source. The bitmaps and the audio file go through neither path, so they are null after
 * a parcel round trip.
 */
package com.aldenor.lockScreen.layouts;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.aldenor.StringUtils;
import com.aldenor.lockScreen.configuration.interfaces.ISaveToJSON;
import com.aldenor.lockScreen.models.AldenorModel;
import com.aldenor.lockScreen.models.imageSources.IImageSource;
import com.aldenor.lockScreen.models.imageSources.LocalGallerySource;
import com.aldenor.lockScreen.models.imageSources.OnlineGallerySource;
import com.aldenor.notifications.ShortcutAction;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class SlidingTabIcon extends AldenorModel implements Parcelable, ISaveToJSON
{
    private ShortcutAction _behaviour;
    private String _hoverImage;
    private String _sound;
    private int _color;
    private File _audioFile;
    private Bitmap _imageFile;
    private Bitmap _hooverImageFile;
    /**
     * After either constructor this is never null. writeToParcel and getJSONData call methods on
     * it, so setLogoSource must not be given null.
     */
    private IImageSource logoSource;
    private static final String ICON_SOURCE_TYPE = "IconSourceType";
    private static final String ICON_SOURCE_URL = "IconSourceUrl";


    public SlidingTabIcon(){
        logoSource = new LocalGallerySource();
    }

    /**
     * This constructor skips the default one, but readFromParcel always assigns logoSource, so the
     * field still ends up non-null.
     */
    public SlidingTabIcon(Parcel in)
    {
        readFromParcel(in);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public File getAudioFile()
    {
        return _audioFile;
    }

    public ShortcutAction getBehaviour()
    {
        return _behaviour;
    }

    public Bitmap getHooverImage() {
        return _hooverImageFile;
    }

    public Bitmap getImage() {
        return _imageFile;
    }

    @Override
    public JSONObject getJSONData() throws JSONException
    {
        JSONObject jsonObject = new JSONObject();
        // The URL stays an empty string unless the logo comes from an online gallery, so the
        // ICON_SOURCE_URL key is written for every source type.
        String sourceUrl = "";

        jsonObject.put("color", _color);
        jsonObject.put("sound", _sound);
        if(this.logoSource instanceof OnlineGallerySource){
            sourceUrl = ((OnlineGallerySource)this.logoSource).getUrl();
        }

        jsonObject.put(ICON_SOURCE_TYPE, this.logoSource.getSourceType().getValue());
        jsonObject.put(ICON_SOURCE_URL, sourceUrl);
        return jsonObject;
    }

    public IImageSource getLogoSource() {
        return this.logoSource;
    }

    public String getSound() {
        return _sound;
    }

    @Override
    public void readFromParcel(Parcel in) {

        // Reads must follow the exact order of writeToParcel: behaviour, sound, color, hover
        // image, source class name, and then the URL only when that name is OnlineGallerySource.
        String name = in.readString();
        // An empty name, which is written when no behaviour was set, leaves _behaviour null
        // instead of looking up a constant.
        if(name!=null&&!name.equals("")){
            _behaviour = ShortcutAction.valueOf(name);
        }
        _sound = in.readString();
        _color = in.readInt();
        _hoverImage = in.readString();
        String logoSource = in.readString();

        // Any class name other than OnlineGallerySource falls back to a new LocalGallerySource,
        // which reads no further parcel data.
        if(logoSource.equals(OnlineGallerySource.class.getName())){
            this.logoSource = new OnlineGallerySource(in.readString());
        }else{
            this.logoSource = new LocalGallerySource();
        }
    }

    public void setAudioFile(File audioFile)
    {
        _audioFile=audioFile;
    }

    public void setBehaviour(ShortcutAction behaviour)
    {
        _behaviour=behaviour;
    }

    public void setHooverImage(Bitmap hooverImageFile)
    {
        _hooverImageFile=hooverImageFile;
    }

    public void setImage(Bitmap imageFile) {
        _imageFile = imageFile;
    }

    public void setLogoSource(IImageSource logoSource) {
        this.logoSource = logoSource;
    }

    public void setSound(String text)
    {
        _sound=text;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Nulls are written as empty strings so that each slot is always present and
        // readFromParcel stays aligned with the stream.
        dest.writeString(StringUtils.nullToEmpty( _behaviour!=null ? _behaviour.name() :""));
        dest.writeString(StringUtils.nullToEmpty(_sound));
        dest.writeInt(_color);
        dest.writeString(StringUtils.nullToEmpty(_hoverImage));

        // The class name tells the reader which source to build. The URL follows only for an
        // online source, matching the conditional read.
        dest.writeString(this.logoSource.getClass().getName());
        if(this.logoSource instanceof OnlineGallerySource){
            dest.writeString(((OnlineGallerySource) this.logoSource).getUrl());
        }
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator CREATOR=new SlidingTabIconCreator();
}
