/*
 * Drives MainActivity against the local Backend server: downloads that cost points, the point-cost
 * reply and its logout on error, and the navigation drawer. launch builds the activity and waits
 * until the point costs are in the "Points" preferences. The "Nicsa" preferences hold the token
 * and email that decide login state and the title of menu item 0. Started activities are read back
 * through ShadowActivity, and results are delivered with receiveResult to imitate returning
 * screens.
 */
package com.galridor.nicsa;

import static com.galridor.nicsa.BackendRule.click;
import static com.galridor.nicsa.BackendRule.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.Menu;
import android.widget.TextView;

import java.time.Duration;

import nicsa.stub.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * MainActivity's work that talks to the backend stand-in: downloads, point costs and the logout
 * on an error reply, and the drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityBackendTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own BackendRule.
     */
    @Rule
    public BackendRule server = new BackendRule();

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The point costs arrive asynchronously after start. Polling for the download_diagram key
        // keeps the tests from racing that reply.
        BackendRule.await(() -> prefs("Points").contains("download_diagram"));
        return activity;
    }

    /** Taps the download button and accepts the cost shown; returns the link opened. */
    private static String download(MainActivity activity, String cost) {
        // The confirm dialog shows the cost before anything is requested. Accepting it sends the
        // request, and the link comes back asynchronously, hence the await before the intent is
        // read.
        click(activity, R.id.btnSave);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(cost, ((TextView) confirm.findViewById(R.id.usedPoints)).getText().toString());
        confirm.findViewById(R.id.btnAccept).performClick();
        ShadowActivity shadow = shadowOf(activity);
        BackendRule.await(() -> shadow.peekNextStartedActivity() != null);
        Intent opened = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // A second tap opens the kept link at once: no confirm dialog, no request.
        click(activity, R.id.btnSave);
        assertEquals(opened.getData(), shadow.getNextStartedActivity().getData());
        return opened.getDataString();
    }

    @Test
    public void downloadsListAndDiagramForPointsOnceLoggedIn() throws Exception {
        MainActivity activity = launch();
        // Without a token the button shows an error dialog and opens nothing.
        click(activity, R.id.btnSave);
        assertEquals("You should login first to download file!", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.strError)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        String token = server.signUpAndLogIn("ann@example.com");
        activity.findViewById(R.id.txtPower).requestFocus();
        ((TextView) activity.findViewById(R.id.txtPower)).setText("7.5");
        activity.findViewById(R.id.txtCos).requestFocus();
        click(activity, R.id.btnFull);
        // The dialog cost must match the backend's DOWNLOAD_LIST. After btnNext the diagram
        // download is priced at DOWNLOAD_DIAGRAM.
        String list = download(activity, String.valueOf(Backend.DOWNLOAD_LIST));
        click(activity, R.id.btnNext);
        String diagram = download(activity, String.valueOf(Backend.DOWNLOAD_DIAGRAM));

        // The server writes each posted field as "key: value" into the file, so "type: 2" marks
        // the list and "type: 3" the diagram.
        assertTrue(read(list).contains("type: 2"));
        assertTrue(read(diagram).contains("type: 3"));
        assertTrue(read(diagram).contains("power: 7.5"));
        // 20 for registering, minus 5 and 10 for the two downloads, leaves 5.
        int left = Backend.REGISTER - Backend.DOWNLOAD_LIST - Backend.DOWNLOAD_DIAGRAM;
        assertTrue(read(server.backend.address() + "/api/get_score_app/?customer_token=" + token)
                .contains("\"score\":" + left));
    }

    @Test
    public void storesPointCostsAndLogsOutOnAnErrorReply() {
        // The token is one the server never issued. The point-seeds reply then carries error true,
        // and the app clears "Nicsa", which the await below checks.
        prefs("Nicsa").edit().putString("token", "unknown").putString("Email", "ann@example.com").commit();
        MainActivity activity = launch();
        SharedPreferences points = prefs("Points");
        // The point costs are stored as strings, even though the server sends numbers.
        assertEquals(String.valueOf(Backend.REGISTER), points.getString("register", null));
        assertEquals(String.valueOf(Backend.FORM_COMPLETE), points.getString("form_complete", null));
        assertEquals(String.valueOf(Backend.DOWNLOAD_LIST), points.getString("download_list", null));
        assertEquals(String.valueOf(Backend.DOWNLOAD_DIAGRAM), points.getString("download_diagram", null));
        BackendRule.await(() -> prefs("Nicsa").getAll().isEmpty());
        assertEquals("Login", menu(activity).getItem(0).getTitle().toString());
    }

    @Test
    public void drawerOpensTheScreensAndFollowsLogin() throws Exception {
        server.signUpAndLogIn("ann@example.com");
        MainActivity activity = launch();
        // A known token is kept by the point-cost reply: item 0 still shows the email.
        assertEquals("ann@example.com", menu(activity).getItem(0).getTitle().toString());
        ShadowActivity shadow = shadowOf(activity);
        DrawerLayout drawer = activity.findViewById(R.id.activity_main);
        click(activity, R.id.btnMenu);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));

        // Items and screens are paired by index: each drawer item must start the activity at the
        // same position.
        int[] items = {R.id.list, R.id.points, R.id.payment, R.id.contactUs, R.id.aboutUs};
        Class<?>[] screens = {ListActivity.class, PointsActivity.class, PaymentActivity.class,
                ContactUsActivity.class, AboutActivity.class};
        for (int i = 0; i < items.length; i++) {
            menu(activity).performIdentifierAction(items[i], 0);
            assertEquals(screens[i].getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        }
        ((NavigationView) activity.findViewById(R.id.nv)).getHeaderView(0).performClick();
        Intent site = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://motorpanel.example", site.getDataString());

        // Logged in, item 0 opens the profile; its logout clears the preferences.
        menu(activity).performIdentifierAction(R.id.login, 0);
        ShadowActivity.IntentForResult profile = shadow.getNextStartedActivityForResult();
        assertEquals(ProfileActivity.class.getName(), profile.intent.getComponent().getClassName());
        // Item 0 starts the profile with request code 2 when logged in, and the login screen with
        // code 1 when not.
        assertEquals(2, profile.requestCode);
        // Clears the preferences as the profile's logout would, then returns RESULT_OK so
        // MainActivity rereads login state and shows "Login".
        prefs("Nicsa").edit().clear().commit();
        shadow.receiveResult(profile.intent, Activity.RESULT_OK, null);
        assertEquals("Login", menu(activity).getItem(0).getTitle().toString());

        menu(activity).performIdentifierAction(R.id.login, 0);
        ShadowActivity.IntentForResult login = shadow.getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(1, login.requestCode);
        // Writes an email as a login would. The RESULT_OK that follows makes item 0 show it and
        // closes the drawer.
        prefs("Nicsa").edit().putString("Email", "bob@example.com").commit();
        shadow.receiveResult(login.intent, Activity.RESULT_OK, null);
        assertEquals("bob@example.com", menu(activity).getItem(0).getTitle().toString());
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
    }

    /** Lets the drawer's slide finish: a frame's draw would call computeScroll, Robolectric draws none. */
    private static void settle(DrawerLayout drawer) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Menu menu(Activity activity) {
        return ((NavigationView) activity.findViewById(R.id.nv)).getMenu();
    }
}
