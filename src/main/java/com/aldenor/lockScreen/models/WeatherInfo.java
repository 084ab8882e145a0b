/*
 * Parcelable weather snapshot with city, temperature, wind, forecast list and a message. The full
 * constructor saves the new object to disk under the class name as soon as its fields are set. The
 * unit flag is static, and getTemperature and getWindSpeed use it to convert the stored values
 * into whichever unit the caller asks for. The message constructor builds placeholder objects such
 * as NO_LOCATION without saving anything.
 */
package com.aldenor.lockScreen.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldenor.interfaces.ContextProvider;
import com.aldenor.core.DependencyManager;

import java.util.ArrayList;
import java.util.List;

public class WeatherInfo extends AldenorModel implements Parcelable {

    /**
     * AldenorModel.loadFromDisk uses this creator, through Parcel.readValue, to rebuild a saved
     * WeatherInfo.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public WeatherInfo createFromParcel(Parcel parcel) {
            return new WeatherInfo(parcel);
        }

        public WeatherInfo[] newArray(int size) {
            return new WeatherInfo[size];
        }
    };
    /**
     * 1000 * 60 * 60 * 4 = 14,400,000 ms, which is four hours.
     */
    public static final long LIFE_TIME = 1000 * 60 * 60 * 4;
    /**
     * Built during class initialization through the message constructor, which also sets the
     * shared unit flag to false.
     */
    public static final WeatherInfo NO_LOCATION = new WeatherInfo("No Weather");
    /**
     * Static and shared by every instance: each constructor and each readFromParcel call
     * overwrites it, and the conversions in every instance use whatever value was set last.
     */
    private static boolean _isMetricUnits;
    private String message;
    private String _city;
    private String _code;
    private String _country;
    private String _dateAsString;
    private List _forecatList;
    private String _humidity;
    private int _windSpeed;
    private int _temperature;
    private String _visibility;
    private String _weatherText;

    /**
     * Reached through CREATOR; the super constructor dispatches to this class's readFromParcel.
     */
    private WeatherInfo(Parcel parcel) {
        super(parcel);
    }

    public WeatherInfo(String message) {
        this.message = message;
        _city = "empty";
        _country = "empty";
        _temperature = 0;
        _humidity = "empty";
        _weatherText = "empty";
        _code = "empty";
        _dateAsString = "empty";
        _isMetricUnits = false;
        _visibility = "empty";
        _forecatList = new ArrayList();
        _windSpeed = 0;
    }

    /**
     * The wind speed is truncated to an int, so 12.9 becomes 12. The save comes last so that the
     * parcel contains every field; it needs a ContextProvider registered in DependencyManager, and
     * trySaveToDisk prints and ignores IOExceptions.
     */
    public WeatherInfo(String city, String country, int temperature, String humidity, String text, String code, String date, boolean units,
            String visibility, List forecastList, float windSpeed) {
        _city = city;
        _country = country;
        _temperature = temperature;
        _humidity = humidity;
        _weatherText = text;
        _code = code;
        _dateAsString = date;
        _isMetricUnits = units;
        _visibility = visibility;
        _forecatList = forecastList;
        _windSpeed = (int) windSpeed;

        ContextProvider contextProvider = DependencyManager.get(ContextProvider.class);
        trySaveToDisk(this, contextProvider.getContext(), WeatherInfo.class.getName());
    }

    /**
     * Uses integer arithmetic, so results truncate toward zero. With metric stored and imperial
     * requested, 21 becomes 189 / 5 = 37, plus 32, giving 69. With imperial stored and metric
     * requested, 70 becomes 38 * 5 / 9 = 21.
     */
    public static int getTemperatureInMatchinUnits(int temperature, boolean isMetric) {

        if (_isMetricUnits != isMetric) {
            if (_isMetricUnits) {
                // transform to Fahrenheit
                temperature = (temperature * 9 / 5) + 32;
            } else {
                // transform to Celsius
                temperature = (temperature - 32) * 5 / 9;
            }
        }

        return temperature;
    }

    public String getCity() {
        return _city;
    }

    public String getCode() {
        return _code;
    }

    public String getCountry() {
        return _country;
    }

    public String getDate() {
        return _dateAsString;
    }

    public List getForecatList() {
        return _forecatList;
    }

    public String getHumidity() {
        return _humidity;
    }

    public String getMessage() {
        return message;
    }

    public int getTemperature(boolean isMetric) {
        return getTemperatureInMatchinUnits(_temperature, isMetric);
    }

    public String getText() {
        return _weatherText;
    }

    public String getVisibility() {
        return _visibility;
    }

    /**
     * The two directions round differently. With metric stored, 20 km/h becomes 20 / 1.609344 =
     * 12.43, which rounds to 12 mph. With imperial stored, 10 mph becomes 16.09, which truncates
     * to 16 km/h.
     */
    public int getWindSpeed(boolean isMetric) {
        int result;

        if (_isMetricUnits == isMetric) {
            result = _windSpeed;
        } else {
            if (_isMetricUnits) {
                // transform to Mile/H
                result = (int) Math.round(((double) _windSpeed / 1.609344));
            } else {
                // transform to Km/H
                result = (int) (_windSpeed * 1.609344);
            }
        }

        return result;
    }

    /**
     * Base fields come first, then this class's fields in the same order as writeToParcel.
     * Restoring also overwrites the static unit flag for all instances.
     */
    @Override
    public void readFromParcel(Parcel parcel) {
        super.readFromParcel(parcel);
        _city = parcel.readString();
        _country = parcel.readString();
        _temperature = parcel.readInt();
        _humidity = parcel.readString();
        _weatherText = parcel.readString();
        _code = parcel.readString();
        _dateAsString = parcel.readString();
        _windSpeed = parcel.readInt();
        _visibility = parcel.readString();
        _isMetricUnits = parcel.readByte() == 1;
        // readTypedList fills the list it is given, so a new list must exist first; its elements
        // are built by Forecast.CREATOR.
        _forecatList = new ArrayList();
        parcel.readTypedList(_forecatList, Forecast.CREATOR);
        message = parcel.readString();
    }

    public void setVisibility(String visibility) {
        _visibility = visibility;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(_city);
        parcel.writeString(_country);
        parcel.writeInt(_temperature);
        parcel.writeString(_humidity);
        parcel.writeString(_weatherText);
        parcel.writeString(_code);
        parcel.writeString(_dateAsString);
        parcel.writeInt(_windSpeed);
        parcel.writeString(_visibility);
        parcel.writeByte((byte) (_isMetricUnits ? 1 : 0));
        // Each element must be a Parcelable whose data Forecast.CREATOR can read back in
        // readFromParcel.
        parcel.writeTypedList(_forecatList);
        parcel.writeString(message);
    }
}
