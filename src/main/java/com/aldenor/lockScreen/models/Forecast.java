package com.aldenor.lockScreen.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One day of the weather forecast. Low and high are kept in the units of the feed, and converted
 * on read through WeatherInfo's shared unit flag.
 */
public class Forecast implements Parcelable {

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public Forecast createFromParcel(Parcel parcel) {
            return new Forecast(parcel);
        }

        public Forecast[] newArray(int size) {
            return new Forecast[size];
        }
    };

    private String _day;
    private String _date;
    private int _low;
    private int _high;
    private String _text;
    private String _code;

    public Forecast(String day, String date, int low, int high, String text, String code) {
        _day = day;
        _date = date;
        _low = low;
        _high = high;
        _text = text;
        _code = code;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private Forecast(Parcel parcel) {
        _day = parcel.readString();
        _date = parcel.readString();
        _low = parcel.readInt();
        _high = parcel.readInt();
        _text = parcel.readString();
        _code = parcel.readString();
    }

    /**
     * The lowest temperature, in Celsius when isMetric, else in Fahrenheit.
     */
    public int getLow(boolean isMetric) {
        return WeatherInfo.getTemperatureInMatchinUnits(_low, isMetric);
    }

    /**
     * The highest temperature, in Celsius when isMetric, else in Fahrenheit.
     */
    public int getHeigh(boolean isMetric) {
        return WeatherInfo.getTemperatureInMatchinUnits(_high, isMetric);
    }

    public String getText() {
        return _text;
    }

    public String getCode() {
        return _code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(_day);
        parcel.writeString(_date);
        parcel.writeInt(_low);
        parcel.writeInt(_high);
        parcel.writeString(_text);
        parcel.writeString(_code);
    }
}
