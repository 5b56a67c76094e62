package com.galridor.nicsa;

/**
 * The one place where the backend's address is read. Every request line passes its full address
 * through url(); with the system property "nicsa.server" set (for example
 * "http://127.0.0.1:8080"), the scheme and host of that address are replaced by it, otherwise the
 * address is used as written.
 */
public final class Server {

    private Server() {
    }

    public static String url(String address) {
        String server = System.getProperty("nicsa.server");
        return server == null ? address : address.replaceFirst("^https?://[^/]+", server);
    }
}
