/*
 * Mutable static settings that RequestSender reads to build every request URL.
 */
package com.ixmeto.sdk.net;

public class ApiConfig {

    public static String baseUrl = "https://api.sdk.example:8080/w/";

    public static String sessionToken = "";

    public static String language = "ZH";

}
