package com.galridor.nicsa;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The one place where the backend's address is read. Every request line passes its full address
 * through url(); with the system property "nicsa.server" set (for example
 * "http://127.0.0.1:8080"), the scheme and host of that address are replaced by it, otherwise the
 * address is used as written.
 */
public final class Server {

    private static RequestQueue queue;

    private Server() {
    }

    /**
     * The app's one request queue, made on first use and kept for the process, so that no request
     * starts dispatcher threads of its own.
     */
    public static synchronized RequestQueue queue(Context context) {
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return queue;
    }

    public static String url(String address) {
        String server = System.getProperty("nicsa.server");
        return server == null ? address : address.replaceFirst("^https?://[^/]+", server);
    }
}
