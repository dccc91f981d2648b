package com.ralrora.certification.utils;

import java.util.Map;
import java.util.TreeMap;

public class RequestUtil {

    /**
     * The URL with its parameters appended in the order of their names, as the server rebuilds
     * it to check the sign.
     */
    public static String getURLBuilder(String url, Map<String, String> params) {
        StringBuilder builder = new StringBuilder(url);
        String separator = "?";
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            builder.append(separator).append(entry.getKey()).append('=').append(entry.getValue());
            separator = "&";
        }
        return builder.toString();
    }
}
