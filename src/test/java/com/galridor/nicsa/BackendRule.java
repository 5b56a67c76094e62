package com.galridor.nicsa;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import nicsa.stub.Backend;

/**
 * Runs the backend stand-in for one test and points the app at it through "nicsa.server".
 */
public class BackendRule extends ExternalResource {

    public final Backend backend = new Backend();

    @Override
    protected void before() throws Throwable {
        backend.start(0);
        System.setProperty("nicsa.server", backend.address());
    }

    @Override
    protected void after() {
        System.clearProperty("nicsa.server");
        backend.stop();
    }

    /**
     * Runs the main looper until the condition holds: Volley answers on another thread and
     * delivers on the main looper.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        fail("timed out waiting for the backend's reply");
    }

    /**
     * Signs up a new account with the password "secret" and logs it in on the stand-in, then
     * stores "token" and "Email" in the app's "Nicsa" preferences as LoginActivity does. Returns
     * the token.
     */
    public String signUpAndLogIn(String email) throws Exception {
        post("/api/signup_app", new JSONObject().put("signup_email", email).put("signup_password", "secret")
                .put("signup_repass", "secret").put("signup_country", "DE").put("device", "Android"));
        String token = post("/api/login_app", new JSONObject().put("email", email).put("password", "secret"))
                .getString("token");
        RuntimeEnvironment.getApplication().getSharedPreferences("Nicsa", Context.MODE_PRIVATE).edit()
                .putString("token", token).putString("Email", email).commit();
        return token;
    }

    /** Posts a JSON body straight to the stand-in and returns its reply. */
    public JSONObject post(String path, JSONObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.address() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return new JSONObject(read(c));
    }

    /** Reads a page the stand-in serves, such as a download's file. */
    public static String read(String url) throws Exception {
        return read((HttpURLConnection) new URL(url).openConnection());
    }

    private static String read(HttpURLConnection c) throws Exception {
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * Clicks a view and runs the main looper: ButterKnife's debouncing listener drops every
     * click until a task it posts has run.
     */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
