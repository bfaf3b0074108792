/*
 * Stand-in for xUtils 2's HttpRequest, which no registry serves: only the method names the app uses.
 */
package com.lidroid.xutils.http.client;

public class HttpRequest {
    public enum HttpMethod {
        /**
         * Only POST is defined here, unlike xUtils, which also has GET and others.
         */
        POST
    }
}
