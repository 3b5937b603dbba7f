/*
 * Holds the server base address in a mutable public static field.
 */
package com.galsatix.media.library.config;

public class ServerConfig {

    public static String serverUrl = "http://203.0.113.10:5227";

}
