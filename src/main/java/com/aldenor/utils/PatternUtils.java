package com.aldenor.utils;

import com.aldenor.core.DependencyManager;
import com.aldenor.exceptions.FatalException;
import com.aldenor.interfaces.TitleResolver;
import com.aldenor.lockScreen.views.PatternView;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PatternUtils {

    /**
     * Encode a cells list into a string, encoded serially into utf8.
     *
     * @param cells the cells.
     * @return serialized list in string.
     */
    public static String encodePattern(List cells) {
        String result;

        if (cells == null)
            result = "";
        else {
            int cellCount = cells.size();
            byte[] rawData = new byte[cellCount];

            for (int i = 0; i < cellCount; i++) {
                PatternView.Cell cell = (PatternView.Cell) cells.get(i);
                rawData[i] = (byte) (3 * cell.getRow() + cell.getColumn());
            }

            result = "";

            try {
                result = new String(rawData, "utf-8");
            } catch (UnsupportedEncodingException e) {
            }
        }

        return result;
    }

    /**
     * Deserialize cells from string.
     *
     * @param cellsString pattern string
     * @return cells list.
     */
    public static List decodePattern(String cellsString) {
        List result = new ArrayList();

        try {
            byte[] bytes = cellsString.getBytes("utf-8");

            for (int i = 0; i < bytes.length; ++i) {
                byte b = bytes[i];
                result.add(PatternView.Cell.of(b / 3, b % 3));
            }
        } catch (UnsupportedEncodingException e) {
        }

        return result;
    }

    public static String sha1Pattern(List cells) {
        String result = "";

        try {
            MessageDigest messageDigest = MessageDigest.getInstance("sha-1");
            String patternString = encodePattern(cells);
            messageDigest.update(patternString.getBytes("utf-8"));
            byte[] digest = messageDigest.digest();
            BigInteger bi = new BigInteger(1, digest);
            String hex = String.format((Locale) null, "%0" + (digest.length << 1) + "x", bi);
            result = hex.toLowerCase();
        } catch (NoSuchAlgorithmException e) {
        } catch (UnsupportedEncodingException e) {
        }
        return result;
    }

    /**
     * Hash the pattern, passing the SHA-1 through the registered resolver when one is available.
     */
    public static String hashPattern(List cells) {
        String result;

        TitleResolver titleResolver = DependencyManager.get(TitleResolver.class);
        if (titleResolver == null) {
            result = sha1Pattern(cells);
        } else {
            try {
                result = titleResolver.resolveTitle(ContextManager.getInstance().getContext(), sha1Pattern(cells));
            } catch (Throwable e) {
                throw new FatalException();
            }
        }

        return result;
    }
}
