/*
 * Reads a whole stream into one String, line by line, using the platform default charset.
 */
package com.aldenor.lockScreen.service;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class StreamToString {

    public static String convert(InputStream is) {
        StringBuilder stringBuilder = new StringBuilder();

        String line;
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
        try {
            while ((line = bufferedReader.readLine()) != null) {
                // readLine drops line endings, so each line gets a '\n': input a CRLF b becomes
                // "a\nb\n", and an empty stream gives an empty string.
                stringBuilder.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Read failures come back as an unchecked RuntimeException, so callers need no throws
            // clause.
            throw new RuntimeException(e);
        }

        return stringBuilder.toString();
    }
}
