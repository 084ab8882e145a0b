/*
 * Page that shows today's and tomorrow's weather from a WeatherTab's data. init builds the
 * code-to-image table, renders if data already exists and subscribes to the tab, and Destroy
 * unsubscribes. Each "tabData" property change triggers a full redraw. The units toggle stores the
 * metric preference and redraws only the unit-dependent texts. If the tab reports NO_LOCATION, a
 * message panel replaces the forecast sections, and a long press on it asks the tab to refresh.
 */
package com.aldenor.lockScreen.fragments;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.aldenor.SettingsUrlProvider;
import com.aldenor.AldenorLog;
import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.layouts.WeatherFragmentLayout;
import com.aldenor.lockScreen.models.Forecast;
import com.aldenor.lockScreen.models.IPropertyChangeObserver;
import com.aldenor.lockScreen.models.IAldenorModel;
import com.aldenor.lockScreen.models.WeatherInfo;
import com.aldenor.lockScreen.models.WeatherTab;
import com.aldenor.utils.ContextManager;
import com.aldenor.utils.LockScreenPreferences;
import com.aldenor.utils.MainThreadExecutor;
import com.aldenor.utils.resources.ImageLoader;

import java.util.HashMap;

public class WeatherFragment extends AldenorFragment implements IPropertyChangeObserver {
    private static final String TAG = "WeatherFragment";
    
    private static final boolean DEBUG = SettingsUrlProvider.debugMode;
	/**
	 * The degree sign, built from its Unicode code point.
	 */
	private final String DEGREE_SYMBOL = String.valueOf((char) 0x00B0);
    WeatherTab weatherTab;
	private WeatherFragmentLayout layout;

	public WeatherFragment(WeatherTab weatherTab) {
		super();
		this.weatherTab = weatherTab;
	}

	private String formatSpeed(int windSpeed, boolean isMetric) {
		String message = null;
		String key = null;
		
		if (!isMetric) {
			key = "windMpH";
			message = "Wind: %s Mp/h";
		} else {
			key = "windKmH";
			message = "Wind: %s Km/h";
		}
		
		ImageLoader imageLoader = DependencyManager.get(ImageLoader.class);
		// The localized template is fetched by key with the English text as fallback, then
		// receives the speed; for example, 12 in metric becomes "Wind: 12 Km/h" when the fallback
		// is used.
		message = imageLoader.getString(key , message);
		
		message = String.format(message, windSpeed);
		return message;
	}
	
    private String formatTemperature(int temperature, boolean isMetric) {
    	String message = null;
    	String key = "temperature";
    	message = "Temperature";
		
		ImageLoader imageLoader = DependencyManager.get(ImageLoader.class);
		message = imageLoader.getString(key , message);
		
		message = String.format(message, temperature);
		
		String ending = "";
    	// The returned string is the number followed by the degree sign in both unit systems; for
    	// example, 21 gives "21°".
    	if (isMetric) {
    		ending = temperature + DEGREE_SYMBOL;
    	} else {
    		ending =  temperature + DEGREE_SYMBOL;
    	}
    	
		return ending;
	}
    
    private String formatTemperatureRange(int low, int high,boolean isMetric) {
    	String lowStr = formatTemperature(low, isMetric);
    	String heighStr = formatTemperature(high, isMetric);
    	String temperatur = "Temperature Range";
    	String message = null;
    	String key = "temperatureRange";
		
		ImageLoader imageLoader = DependencyManager.get(ImageLoader.class);
		message = imageLoader.getString(key , temperatur);
		// The looked-up range template receives the already-formatted low and high strings as its
		// two arguments.
		message = String.format(message, lowStr, heighStr);
		
		return message;
	}

	private Object getImageByCode(String code) {
		if (code == null) {
			Log.e(TAG, "Code is null");
			return "weather_a0";
		}
		
		// The code must be numeric text, since a non-numeric value makes parseInt throw. Codes not
		// in the table, like a null code, fall back to "weather_a0".
		int codeFromvo = Integer.parseInt(code);
		if (mImageArr.containsKey(codeFromvo)) {
			return mImageArr.get(codeFromvo);
		} else {
			return "weather_a0";
		}
	}
    
    private boolean getIsMetric() {
    	Context context = this.getActivity().getApplicationContext();
        return LockScreenPreferences.isUseMetricUnits(context);
    }

    private HashMap mImageArr;
	private void initImageArr() {
		// Several numeric codes share one image name; for example, codes 1 to 4 all map to
		// "weather_a2". Only the listed keys resolve, so anything else falls back to "weather_a0".
		mImageArr = new HashMap();
		
		mImageArr.put(1,"weather_a2");
		mImageArr.put(2,"weather_a2");
		mImageArr.put(3,"weather_a2");
		mImageArr.put(4,"weather_a2");
		mImageArr.put(5,"weather_a5");
		mImageArr.put(6,"weather_a5");
		mImageArr.put(7,"weather_a5");
		mImageArr.put(8,"weather_a8");
		mImageArr.put(9,"weather_a9");
		mImageArr.put(10,"weather_a9");
		mImageArr.put(11,"weather_a8");
		mImageArr.put(12,"weather_a8");
		mImageArr.put(13,"weather_a13");
		mImageArr.put(14,"weather_a13");
		mImageArr.put(15,"weather_a13");
		mImageArr.put(16,"weather_a13");
		mImageArr.put(17,"weather_a19");
		mImageArr.put(18,"weather_a19");
		mImageArr.put(19,"weather_a19");
		mImageArr.put(20,"weather_a19");
		mImageArr.put(21,"weather_a19");
		mImageArr.put(22,"weather_a19");
		mImageArr.put(23,"weather_a19");
		mImageArr.put(24,"weather_a24");
		mImageArr.put(25,"weather_a25");
		mImageArr.put(26,"weather_a26");
		mImageArr.put(27,"weather_a27");
		mImageArr.put(28,"weather_a28");
		mImageArr.put(29,"weather_a29");
		mImageArr.put(30,"weather_a30");
		mImageArr.put(31,"weather_a31");
		mImageArr.put(32,"weather_a32");
		mImageArr.put(33,"weather_a33");
		mImageArr.put(34,"weather_a34");
		mImageArr.put(35,"weather_a35");
		mImageArr.put(36,"weather_a36");
		mImageArr.put(37,"weather_a2");
		mImageArr.put(38,"weather_a2");
		mImageArr.put(39,"weather_a2");
		mImageArr.put(40,"weather_a2");
		mImageArr.put(41,"weather_a41");
		mImageArr.put(42,"weather_a41");
		mImageArr.put(43,"weather_a41");
		mImageArr.put(44,"weather_a44");
		mImageArr.put(45,"weather_a45");
		mImageArr.put(46,"weather_a46");
		mImageArr.put(47,"weather_a46");
		mImageArr.put(3200,"weather_a3200");
	}
	private void log(WeatherInfo weather) {
		
		if (DEBUG) {
			Log.d(TAG, "updateWeatherInfo");
	    	Log.d(TAG, "City=" + weather.getCity());
		}
	}
	
	// Start rendering use cases
	private void renderWeatherDisplay(Context activity	, boolean onlyUpdateUnits, WeatherInfo weather) {
	    
		// Undoes the hiding done by renderWeatherNoAvailableDisplay, because the same layout can
		// switch between the two states.
		layout.getTodaySectionContainer().setVisibility(View.VISIBLE);
		layout.getNextDaySection().setVisibility(View.VISIBLE);
		layout.getVerticalBorderWrapper().setVisibility(View.VISIBLE);
		layout.getNoWeatherAvailableTextView().setVisibility(View.GONE);
	    
	    
		updateTodayWeather(activity, weather, onlyUpdateUnits);
        
		updateTomorrowsWeather(activity, weather, onlyUpdateUnits);
	}
    
    private void renderWeatherNoAvailableDisplay() {
    	final TextView noWeatherAvailableTextView = layout.getNoWeatherAvailableTextView();

    	final ImageLoader resourceManager = DependencyManager
    			.get(ImageLoader.class);
    	String locationNotAvailable = "Cannot obtain location, please activate your GPS. If you're GPS is active, please long press here";

    	locationNotAvailable = resourceManager.getString("WeatherLocationNotAvailable",locationNotAvailable);

    	noWeatherAvailableTextView.setText(locationNotAvailable);

    	layout.getTodaySectionContainer().setVisibility(View.GONE);
    	layout.getNextDaySection().setVisibility(View.GONE);
    	layout.getVerticalBorderWrapper().setVisibility(View.GONE);
    	
    	noWeatherAvailableTextView.setVisibility(View.VISIBLE);
    	noWeatherAvailableTextView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

            	// try to refresh
                weatherTab.refreshData();
                
                String refreshing = "Refreshing";
                refreshing = resourceManager.getString("Refreshing",refreshing);
                
                noWeatherAvailableTextView.setText(refreshing);
                
                return true;
            }
        });
    }
	// Finish rendering use cases
	
	private void updateTodayWeather(Context activity	, WeatherInfo weather, boolean onlyUpdateUnits) {
		boolean isMetric = getIsMetric();
		AldenorLog.logDebug( "isMetric = " + isMetric );

		// Index 0 of the forecast list is today and index 1 is tomorrow, so the list needs at
		// least two entries.
		Forecast today = (Forecast) weather.getForecatList().get(0);
		this.layout.getCurrentTempTxt().setText(
				formatTemperature(weather.getTemperature(isMetric), isMetric));

		String temperatureRangeText = formatTemperatureRange(today
				.getLow(isMetric), today.getHeigh(isMetric), isMetric);
		layout.getTemperatureRangeText().setText(temperatureRangeText);

		layout.getWindText().setText(formatSpeed(weather.getWindSpeed(isMetric), isMetric));

		// A units-only update rewrites the temperatures and wind speed but leaves the icon,
		// description and humidity as they were, since none of them depend on units.
		if (!onlyUpdateUnits) {
			String codeFromvoLayout = (String) getImageByCode(weather.getCode());
			ImageLoader imageLoader = DependencyManager
					.get(ImageLoader.class);
			imageLoader.loadInto(
					codeFromvoLayout,
					layout.getImgWeatherIcon());

			layout.getInfoText().setText( weather.getText());

			String humidity;
			humidity = "Humidity";
			humidity = DependencyManager.get(ImageLoader.class).getString(
					"humidity", humidity);

			layout.getHumidText().setText(String.format(humidity, weather.getHumidity()));
		}
	}

	private void updateTomorrowsWeather(Context activity, WeatherInfo weather, boolean onlyUpdateUnits) {
        boolean isMetric = getIsMetric();
        
        Forecast tomorrow = (Forecast) weather.getForecatList().get(1);
        
		layout.getNextDayInfoText().setText(tomorrow.getText());

        String tomorrowsRangeText = formatTemperatureRange(tomorrow.getLow(isMetric),tomorrow.getHeigh(isMetric),isMetric);
        
        layout.getNextDayTempRangeText().setText(tomorrowsRangeText);
       
        if(!onlyUpdateUnits){

        	String codeFromvoLayout = (String) getImageByCode(tomorrow.getCode());
        	ImageLoader imageLoader = DependencyManager.get(ImageLoader.class);
        	imageLoader.loadInto(codeFromvoLayout,this.layout.getNextWeatherIcon());
        }
	}

	final void updateWeatherInfo(Context activity	, boolean onlyUpdateUnits) {
        // The tab data must be a WeatherInfo. A null value returns before any view is touched,
        // leaving the previous display in place.
        WeatherInfo weather = (WeatherInfo) this.weatherTab.getTabData();
        
        if (weather == null) {
            Log.e(TAG, "Weather is null");
            return;
        }
    	log(weather);
    	if (getActivity() == null) return;

		// The no-location state is detected by comparing the message text with that of
		// WeatherInfo.NO_LOCATION.
		if (WeatherInfo.NO_LOCATION.getMessage().equals(weather.getMessage())) {
			renderWeatherNoAvailableDisplay();
		} else {
			renderWeatherDisplay(activity, onlyUpdateUnits, weather);
		}
		
    }

	@Override
	public void Destroy() {
		// Without this, the tab would keep calling onPropertyChanged on a page that has been
		// removed.
		this.weatherTab.unsubscribeToPropertyChanged(this);
	}

	@Override
	public Context getActivity() {
		return ContextManager.getInstance().getContext();
	}

	@Override
	public ILayout getLayout() {
		if (layout == null)
			layout = new WeatherFragmentLayout();

		return (ILayout) layout;
	}

	@Override
	public void init() {
		
		initImageArr();
		
		// Builds the table before any drawing, because the render path reads mImageArr;
		// subscribing last means later data changes trigger redraws.
		if ( weatherTab.getTabData()!=null) {
			onWeatherDataUpdate();
		}
		weatherTab.subscribeToPropertyChanged(this);
	}
	
	@Override
	public void onLayoutReady() {
		super.onLayoutReady();
		
		final ToggleButton btnDegreesUnits = layout.getBtnDegreesUnits();
		 
		// The toggle starts from the stored preference, so checked means metric.
		boolean isChecked = this.getIsMetric();
		btnDegreesUnits.setChecked(isChecked);
        btnDegreesUnits.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View v) 
            {
            	// on click change the setting and update the UI
            	Context context = getActivity().getApplicationContext();
            	boolean makeUnitMetric = btnDegreesUnits.isChecked();
            	LockScreenPreferences.setUseMetricUnits(context, makeUnitMetric);
            	
            	// The redraw is posted to the main-thread executor, and the button stays disabled
            	// only while that redraw runs.
            	MainThreadExecutor.getInstance().post(new Runnable() {
	            	
					@Override
					public void run() {
						btnDegreesUnits.setEnabled(false);
						updateWeatherInfo(getActivity().getApplicationContext(), true);		// switches between metric and non metric
		            	btnDegreesUnits.setEnabled(true);
					}
            	});            	
	        }           	
        });
	}

	@Override
	public void onPropertyChanged(String domain, IAldenorModel observable) {
		// Only the "tabData" domain triggers a redraw; other property changes are ignored.
		if (domain.equals("tabData")) {
			onWeatherDataUpdate();
		}
	}

	public void onWeatherDataUpdate() {
		if (this.getActivity() != null)
			updateWeatherInfo(this.getActivity(), false);
		
	}
	
}
