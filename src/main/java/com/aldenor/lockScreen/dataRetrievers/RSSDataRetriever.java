/*
 * Downloads the RSS feed whose URL is the key and reads the encoding declared in its first tag.
 * When that encoding is missing or not UTF-8, it fetches the feed again through a converter
 * service. The feed is then parsed with SAX into RssFeedHandler, its articles are copied into an
 * RssFeed, the feed is flagged right-to-left for certain language codes, and the feed is broadcast
 * under the key.
 */
package com.aldenor.lockScreen.dataRetrievers;

import android.content.Context;

import com.aldenor.AldenorLog;
import com.aldenor.ResponseBroadcaster;
import com.aldenor.feeds.RssFeedHandler;
import com.aldenor.lockScreen.models.RssFeed;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class RSSDataRetriever extends ResponseBroadcaster implements IDataRetriever {

    /**
     * Reads bytes directly from the source's stream and does not push them back, so a later parse
     * of the same stream starts after the bytes consumed here. Returns null when no encoding
     * attribute or closing quote is found.
     */
    private String getEncoding(InputSource source) {

        String encodingKeyword = "encoding=\"";

        InputStream in = source.getByteStream();

        StringBuffer xmlTag = new StringBuffer();

        // Read the stream up to and including the first '>' (at most 1000 bytes)
        try {
            // Stops after 1000 reads, at the first '>', or at end of stream; each byte is cast to
            // a char, so only single-byte declarations read correctly.
            for (int i = 0; i < 1000; i++) {
                int c = in.read();
                xmlTag.append((char) c);
                if (c == '>' || c == -1) {
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        String sTag = xmlTag.toString();

        // The keyword is matched on a lowercased copy, but the value is cut from the original
        // text, so its case is kept: encoding="ISO-8859-1" yields "ISO-8859-1".
        if (sTag.toLowerCase().indexOf(encodingKeyword) != -1) {
            int startIndex = sTag.toLowerCase().indexOf(encodingKeyword);

            startIndex += encodingKeyword.length();

            int endIndex = (sTag.toLowerCase()).indexOf("\"", startIndex);

            if (endIndex != -1) {
                String encoding = sTag.substring(startIndex, endIndex);
                return encoding;
            }
        }
        return null;
    }

    /**
     * Only the exact lowercase codes he, heb, ar and ara count as right-to-left; null or any other
     * value gives false.
     */
    private boolean isLanguageRtl(String language) {

        if (language != null)
            if (language.equals("he") || language.equals("heb")
                    || language.equals("ar") || language.equals("ara"))
                return true;

        return false;
    }

    @Override
    public void retrieve(Context ctx, String key)
            throws IOException, ParserConfigurationException, SAXException {

        RssFeed feed = new RssFeed();
        ArrayList articles = feed.getArticles();

        // The key doubles as the feed URL and as the broadcast key.
        feed.url = key;

        URL url = new URL(key);

        SAXParserFactory spf = SAXParserFactory.newInstance();
        // RssFeedHandler matches on localName, which only a namespace-aware parser reports
        spf.setNamespaceAware(true);
        SAXParser sp = spf.newSAXParser();
        XMLReader xr = sp.getXMLReader();

        // Do not resolve external entities of remote feeds
        try {
            xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
            xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (SAXException ignored) {
            // the parser does not support these features
        }

        RssFeedHandler feedHandler = new RssFeedHandler(key);

        xr.setContentHandler(feedHandler);

        // Feeds not declared as UTF-8 are fetched through a converter that re-encodes them as UTF-8.

        InputSource is = new InputSource(url.openStream());

        String encoding = getEncoding(is);

        // A null encoding, or one whose lowercase form contains neither "utf8" nor "utf-8", sends
        // the feed through the converter: "UTF-8" keeps the original stream, while "windows-1255"
        // or no declaration switches to the converter. The original stream is closed before
        // switching.
        if (encoding == null || !(encoding.toLowerCase().contains("utf8") || encoding.toLowerCase().contains("utf-8"))) {
            is.getByteStream().close();
            // The whole feed URL is URL-encoded so it can travel as a single query parameter.
            String encodedUrl = URLEncoder.encode(key, "utf-8");
            url = new URL("http://apps.shared.converter-host.example/RssUTF8Converter.ashx?url=" + encodedUrl);
            is = new InputSource(url.openStream());
        }

        // UTF-8 is set on the source for both paths and overrides any encoding the document
        // declares.
        is.setEncoding("UTF-8");
        try {
            xr.parse(is);
        } finally {
            // Closes whichever stream is current, the original or the converter's, even if parsing
            // throws.
            is.getByteStream().close();
        }

        // The handler's articles are appended to the list taken from the feed before parsing, and
        // that list's size is logged below.
        articles.addAll(feedHandler.getArticles());

        feed.isRtl = isLanguageRtl(feedHandler.getLanguage());

        AldenorLog.logDebug("rss cache miss for " + key);
        AldenorLog.logDebug("article num = " + articles.size());

        // Sent only after a successful parse; parser and I/O exceptions propagate to the caller
        // instead.
        sendResponse(ctx, key, feed);
    }
}
