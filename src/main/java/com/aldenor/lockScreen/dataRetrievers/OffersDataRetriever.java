/*
 * Posts a form-encoded description of the device and its identifiers to the link of the visible
 * offer wall tab, or to a default address when that link is empty. It reads the whole response
 * body, parses its "result" object into a RecommendationsGrid and broadcasts the grid under the
 * caller's key. Parse failures leave through sneakyThrow unwrapped, even checked ones. Once the
 * request is sent, the HTTP client's connection manager is shut down whether it succeeds or fails.
 */
package com.aldenor.lockScreen.dataRetrievers;

import android.content.Context;
import android.os.Build;

import com.aldenor.ResponseBroadcaster;
import com.aldenor.StringUtils;
import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.configuration.JSONParser.JSONRecommendationsParser;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.lockScreen.models.ITab;
import com.aldenor.lockScreen.models.OfferWallTab;
import com.aldenor.lockScreen.models.RecommendationsGrid;
import com.aldenor.lockScreen.service.Constants;
import com.aldenor.utils.AppUtils;
import com.aldenor.utils.IdentityProvider;
import com.aldenor.utils.SafeJsonObject;
import com.aldenor.utils.identity.UserIdSource;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONTokener;

public class OffersDataRetriever extends ResponseBroadcaster implements
        IDataRetriever {

    /**
     * Used by getRecommendationsUrl when the tab lookup yields no usable link.
     */
    private final String DEFAULT_RECOMMENDATIONS_URL = "http://www.service-host.example/api/offerwall/default.aspx";

    private String convertStreamToString(java.io.InputStream is) {
        // The "\\A" delimiter matches only at the start of input, so next() returns the entire
        // stream as one token; an empty stream has no token and gives "".
        Scanner s = new java.util.Scanner(is).useDelimiter("\\A");

        return s.hasNext() ? s.next() : "";
    }

    private String getOfferWallTabUrl() {

        // Only visible tabs are searched, and the first OfferWallTab found supplies the link; with
        // none, the method returns null.
        List<ITab> tabs = (List<ITab>) DependencyManager.get(ILayoutConfiguration.class).Tabs()
                .getVisibleTabs();

        for (ITab tab : tabs) {
            if (tab instanceof OfferWallTab) {
                return tab.getLink();
            }
        }

        return null;
    }

    private String getRecommendationsUrl() {

        String url = getOfferWallTabUrl();

        // The length check catches an empty link; anything else counted as empty is decided by
        // StringUtils.isEmpty, and in both cases DEFAULT_RECOMMENDATIONS_URL is used.
        if (StringUtils.isEmpty(url) || url.length() == 0) {
            return DEFAULT_RECOMMENDATIONS_URL;
        } else {
            return url;
        }
    }

    private RecommendationsGrid parseJsonData(String jsonResult) {

        try {

            JSONTokener tokenizer = new JSONTokener(jsonResult);

            SafeJsonObject root = new SafeJsonObject(tokenizer);

            // Only the "result" sub-object of the response root is passed to the recommendations
            // parser.
            SafeJsonObject content = root.parseSubObject("result");

            JSONRecommendationsParser p = new JSONRecommendationsParser();

            RecommendationsGrid itemsTab = p.parse(content);

            return itemsTab;

        } catch (Throwable err) {
            // sneakyThrow always throws, so this throw statement never completes; it only tells
            // the compiler the method cannot fall through without a return.
            throw sneakyThrow(err);
        }
    }

    @Override
    public void retrieve(Context ctx, String key) throws IOException {

        // A new client is created per call and shut down in the finally block below.
        HttpClient client = new DefaultHttpClient();

        String url = getRecommendationsUrl();

        HttpPost post = new HttpPost(url);

        List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();

        // homebaseID and publisherID come from IdentityProvider and userID from UserIdSource, all
        // looked up through DependencyManager at request time.
        nameValuePairs.add(new BasicNameValuePair("homebaseID",
                DependencyManager.get(IdentityProvider.class).getHomebaseId()));
        nameValuePairs.add(new BasicNameValuePair("toolbarID", ""));
        nameValuePairs.add(new BasicNameValuePair("userID",
                DependencyManager.get(UserIdSource.class).getUserId()));
        nameValuePairs.add(new BasicNameValuePair("publisherID",
                DependencyManager.get(IdentityProvider.class).getPublisherId()));
        nameValuePairs.add(new BasicNameValuePair("query", ""));
        nameValuePairs.add(new BasicNameValuePair("category", ""));
        // Numeric values become strings by concatenation with "", e.g. SDK level 19 becomes "19";
        // screen width and height are handled the same way.
        nameValuePairs.add(new BasicNameValuePair("apiVersion", ""
                + android.os.Build.VERSION.SDK_INT));
        nameValuePairs.add(new BasicNameValuePair("token", "1234"));
        nameValuePairs.add(new BasicNameValuePair("modelType",
                android.os.Build.MODEL));
        nameValuePairs.add(new BasicNameValuePair("screenWidth", ""
                + Constants.getDeviceWidth()));
        nameValuePairs.add(new BasicNameValuePair("screenHeight", ""
                + Constants.getDeviceHeight()));
        nameValuePairs.add(new BasicNameValuePair("osVer", Build.VERSION.RELEASE));

        nameValuePairs.add(new BasicNameValuePair("installedPackages", AppUtils.getInstalledPackageNames()));

        nameValuePairs.add(new BasicNameValuePair("maxAppsCount", "10"));
        nameValuePairs.add(new BasicNameValuePair("onlySponsered", "0"));

        // The pairs are sent as an application/x-www-form-urlencoded body.
        post.setEntity(new UrlEncodedFormEntity(nameValuePairs));

        try {
            HttpResponse response = client.execute(post);

            InputStream content = response.getEntity().getContent();
            String data;
            try {
                // The response stream is closed in its own finally, even if reading fails, before
                // any parsing begins.
                data = convertStreamToString(content);
            } finally {
                content.close();
            }

            RecommendationsGrid grid = parseJsonData(data);

            // The grid is broadcast only after parsing succeeds; any exception before this skips
            // sendResponse.
            sendResponse(ctx, key, grid);
        } finally {
            client.getConnectionManager().shutdown();
        }
    }

    // Rethrows any exception, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged; at
        // the call site T is inferred as RuntimeException, which is why parseJsonData declares no
        // checked exceptions.
        throw (T) thrown;
    }
}
