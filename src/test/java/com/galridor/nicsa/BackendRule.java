package com.galridor.nicsa;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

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
        String[][] calls = {
                {"/api/signup_app", new JSONObject().put("signup_email", email).put("signup_password", "secret")
                        .put("signup_repass", "secret").put("signup_country", "DE").put("device", "Android").toString()},
                {"/api/login_app", new JSONObject().put("email", email).put("password", "secret").toString()}};
        JSONObject reply = null;
        for (String[] call : calls) {
            HttpURLConnection c = (HttpURLConnection) new URL(backend.address() + call[0]).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(call[1].getBytes(StandardCharsets.UTF_8));
            }
            reply = new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        }
        String token = reply.getString("token");
        RuntimeEnvironment.getApplication().getSharedPreferences("Nicsa", Context.MODE_PRIVATE).edit()
                .putString("token", token).putString("Email", email).commit();
        return token;
    }
}
