/*
 * Looks up the device's location, resolves it to a WOEID through a lookup service, fetches the
 * Yahoo forecast RSS for that id in Celsius, and parses its yweather elements into a WeatherInfo.
 * Every response is broadcast under WEATHER_FORECAST_URL, not under the caller's key. A missing
 * location sends WeatherInfo.NO_LOCATION, while a location of exactly 0,0 sends nothing. mWOEID
 * keeps the last id resolved.
 */
package com.aldenor.lockScreen.dataRetrievers;

import android.content.Context;
import android.location.Location;

import com.aldenor.ResponseBroadcaster;
import com.aldenor.StreamUtils;
import com.aldenor.lockScreen.models.Forecast;
import com.aldenor.lockScreen.models.WeatherInfo;
import com.aldenor.utils.DateUtils;
import com.aldenor.utils.LocationUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class WeatherDataRetriever extends ResponseBroadcaster implements IDataRetriever {

    /**
     * Base of the forecast request, and also the key every response from this class is broadcast
     * under.
     */
    private static final String WEATHER_FORECAST_URL = "http://weather.yahooapis.com/forecastrss?";

    private static final String ATT_YAHOO_CITY = "city";
    private static final String ATT_YAHOO_COUNTRY = "country";
    /**
     * "chill" is read from the wind element and becomes the reported temperature.
     */
    private static final String ATT_YAHOO_TEMPERATURE = "chill";
    private static final String ATT_YAHOO_HUMIDITY = "humidity";
    private static final String ATT_YAHOO_TEXT = "text";
    private static final String ATT_YAHOO_CODE = "code";
    private static final String ATT_YAHOO_DATE = "date";
    private static final String ATT_YAHOO_UNIT_TEMPERATURE = "temperature";
    private static final String ATT_YAHOO_UNIT_SPEED = "speed";
    private static final String ATT_YAHOO_VISIBILITY = "visibility";
    private static final String ATT_YAHOO_HIGH = "high";
    private static final String ATT_YAHOO_LOW = "low";

    /**
     * These are qualified names with the yweather prefix; getElementsByTagName matches the tag
     * name as written, so the document must use this exact prefix.
     */
    private static final String PARAM_YAHOO_LOCATION = "yweather:location";
    private static final String PARAM_YAHOO_UNIT = "yweather:units";
    private static final String PARAM_YAHOO_ATMOSPHERE = "yweather:atmosphere";
    private static final String PARAM_YAHOO_CONDITION = "yweather:condition";
    private static final String PARAM_YAHOO_VALUE = "yweather:wind";
    private static final String PARAM_YAHOO_FORECAST = "yweather:forecast";

    /**
     * Overwritten on each successful lookup and kept on the instance afterwards.
     */
    private String mWOEID;

    // Keeps the parser from resolving external entities of remote documents
    private static void disableExternalEntities(DocumentBuilderFactory dbFactory) {
        // A factory that does not support a feature throws ParserConfigurationException, which is
        // swallowed, so parsing goes ahead with that factory's defaults.
        try {
            dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException ignored) {
            // the parser does not support these features
        }
    }

    private String getCurrentLocationWOEID(double latitude, double longitude)
            throws IOException, ParserConfigurationException, SAXException {

        HttpClient client = new DefaultHttpClient();

        // Longitude goes first and latitude second; String.valueOf turns 51.5 into "51.5".
        String url = "http://weather.service-host.example/weather/getwoeid/?long="
                + String.valueOf(longitude)
                + "&lat="
                + String.valueOf(latitude);

        HttpResponse response;

        HttpGet request = new HttpGet(url);

        // Stays null if execute or parser setup throws; the finally block passes it to
        // closeQuietly either way.
        InputStream content = null;
        try {
            response = client.execute(request);
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory
                    .newInstance();
            dbFactory.setNamespaceAware(true);
            disableExternalEntities(dbFactory);

            DocumentBuilder builder = dbFactory.newDocumentBuilder();
            content = response.getEntity().getContent();
            Document doc = builder.parse(new InputSource(content));

            Element root = doc.getDocumentElement();

            root.normalize();

            // Takes the text of the first woeid element; with no such element, item(0) is null and
            // the next line throws NullPointerException.
            NodeList woeIDs = root.getElementsByTagName("woeid");
            Node woeIDElement = woeIDs.item(0);
            return woeIDElement.getFirstChild().getNodeValue();
        } finally {
            StreamUtils.closeQuietly(content);
            // The response stream is closed before the connection manager shuts down.
            client.getConnectionManager().shutdown();
        }
    }

    /**
     * Each section reads the first element with its tag, and a missing element or attribute ends
     * in NullPointerException. Elements returned by getElementsByTagName always have an attribute
     * map, so the null checks never skip a section. Fields not read keep their defaults of null, 0
     * or false.
     */
    private static WeatherInfo parserYahooWeatherInfo(Document doc) {

        String city = null;
        String country = null;
        int temperature = 0;
        String humidity = null;
        String text = null;
        String code = null;
        String date = null;
        boolean isCelsius = false;
        float speed = 0;
        String visibility = null;
        List<Forecast> items = new ArrayList<Forecast>();

        Element root = doc.getDocumentElement();

        // normalize merges adjacent text nodes so that each element's text is one node.
        root.normalize();

        // Location
        NodeList locationNodes = root.getElementsByTagName(PARAM_YAHOO_LOCATION);
        Node locationNode = locationNodes.item(0);
        NamedNodeMap attributes = locationNode.getAttributes();
        if (attributes != null) {
            city = attributes.getNamedItem(ATT_YAHOO_CITY).getNodeValue();
            country = attributes.getNamedItem(ATT_YAHOO_COUNTRY).getNodeValue();
        }

        // Units
        NodeList unitNodes = root.getElementsByTagName(PARAM_YAHOO_UNIT);
        Node unitNode = unitNodes.item(0);
        attributes = unitNode.getAttributes();
        if (attributes != null) {
            // Any unit other than "f" (case-insensitive) counts as Celsius: "C" gives true and "F"
            // gives false.
            isCelsius = !attributes.getNamedItem(ATT_YAHOO_UNIT_TEMPERATURE).getNodeValue().toLowerCase().equals("f");
        }

        // Atmosphere
        NodeList atmosphereNodes = root.getElementsByTagName(PARAM_YAHOO_ATMOSPHERE);
        Node atmosphereNode = atmosphereNodes.item(0);
        attributes = atmosphereNode.getAttributes();
        if (attributes != null) {
            humidity = attributes.getNamedItem(ATT_YAHOO_HUMIDITY).getNodeValue();
            visibility = attributes.getNamedItem(ATT_YAHOO_VISIBILITY).getNodeValue();
        }

        // Condition
        NodeList conditionNodes = root.getElementsByTagName(PARAM_YAHOO_CONDITION);
        Node conditionNode = conditionNodes.item(0);
        attributes = conditionNode.getAttributes();
        if (attributes != null) {
            text = attributes.getNamedItem(ATT_YAHOO_TEXT).getNodeValue();
            code = attributes.getNamedItem(ATT_YAHOO_CODE).getNodeValue();
            date = attributes.getNamedItem(ATT_YAHOO_DATE).getNodeValue();
        }

        // Wind
        NodeList valueNodes = root.getElementsByTagName(PARAM_YAHOO_VALUE);
        Node valueNode = valueNodes.item(0);
        attributes = valueNode.getAttributes();
        if (attributes != null) {
            // Integer.valueOf throws NumberFormatException on a non-integer value such as "12.5",
            // while speed is parsed as a float and accepts it.
            temperature = Integer.valueOf(attributes.getNamedItem(ATT_YAHOO_TEMPERATURE).getNodeValue()).intValue();
            speed = Float.valueOf(attributes.getNamedItem(ATT_YAHOO_UNIT_SPEED).getNodeValue());
        }

        // Forecast
        NodeList forecastNodes = root.getElementsByTagName(PARAM_YAHOO_FORECAST);
        // Every forecast element is turned into a Forecast, in document order.
        for (int i = 0; i < forecastNodes.getLength(); i++) {
            Node forecastNode = forecastNodes.item(i);
            attributes = forecastNode.getAttributes();
            if (attributes != null) {

                String text2 = attributes.getNamedItem(ATT_YAHOO_TEXT).getNodeValue();
                int low = Integer.valueOf(attributes.getNamedItem(ATT_YAHOO_LOW).getNodeValue()).intValue();
                int high = Integer.valueOf(attributes.getNamedItem(ATT_YAHOO_HIGH).getNodeValue()).intValue();
                String code2 = attributes.getNamedItem(ATT_YAHOO_CODE).getNodeValue();
                String date2 = attributes.getNamedItem(ATT_YAHOO_DATE).getNodeValue();
                // The day name is derived from the raw date string through DateUtils, and the raw
                // date is kept alongside it.
                String day = DateUtils.formatDayName(DateUtils.parseDate(date2));
                Forecast item = new Forecast(day, date2, low, high, text2, code2);
                items.add(item);
            }
        }

        WeatherInfo result = new WeatherInfo(city, country, temperature, humidity, text, code, date, isCelsius, visibility, items, speed);
        return result;
    }

    @Override
    public void retrieve(Context ctx, String key)
            throws IOException, ParserConfigurationException, SAXException {

        // Location comes from LocationUtils for the given context; a null result means none is
        // available.
        Location location = LocationUtils.getCurrentLocation(ctx);

        // Sends the NO_LOCATION marker so listeners still get a response when there is no
        // location.
        if (location == null)
            sendResponse(ctx, WEATHER_FORECAST_URL, WeatherInfo.NO_LOCATION);
        else {
            InputStream is = null;
            try {

                double latitude = location.getLatitude();
                double longitude = location.getLongitude();

                // Only the exact point 0,0 is skipped, and no response is sent for it; (0.0, 34.8)
                // still proceeds.
                if (latitude != 0.0 || longitude != 0.0) {

                    mWOEID = getCurrentLocationWOEID(latitude, longitude);

                    // u=c requests Celsius; a WOEID of "12345" gives the request
                    // ...forecastrss?w=12345&u=c.
                    String yahooURL = WEATHER_FORECAST_URL + "w=" + mWOEID + "&u=c";
                    URL url = new URL(yahooURL);

                    is = url.openStream();

                    DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
                    dbFactory.setNamespaceAware(true);
                    disableExternalEntities(dbFactory);

                    DocumentBuilder builder = dbFactory.newDocumentBuilder();
                    Document doc = builder.parse(is);

                    // Parsing and sendResponse both happen inside the try, so any failure
                    // propagates and nothing is broadcast.
                    WeatherInfo weatherInfo = parserYahooWeatherInfo(doc);

                    sendResponse(ctx, WEATHER_FORECAST_URL, weatherInfo);

                }
            } finally {
                // Closes the forecast stream on both success and failure; it is still null when
                // the 0,0 branch was skipped or the WOEID lookup threw.
                StreamUtils.closeQuietly(is);
            }
        }
    }
}
