/*
 * Robolectric tests that drive the account screens through their real layouts. Each test builds an
 * activity, types into fields and clicks through the helpers imported from BackendRule. It waits
 * with await for replies from the server the rule provides, then asserts on views, toasts,
 * preferences and started intents. Within a test, screens share state through the "Nicsa"
 * preferences file, which prefs() reads directly. signUpAndLogIn creates an account that later
 * logins open with the password "secret".
 */
package com.galridor.nicsa;

import static com.galridor.nicsa.BackendRule.await;
import static com.galridor.nicsa.BackendRule.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Register, login, welcome form and profile screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * JUnit applies rules only from public fields, so the server around each test is reached
     * through this field.
     */
    @Rule
    public BackendRule server = new BackendRule();

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Only VISIBLE counts as shown, so INVISIBLE and GONE both read as hidden.
     */
    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static void awaitToast(String text) {
        // This waits until the most recent toast has this text, so a toast raised by a network
        // reply can be checked once it arrives.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void registerChecksEmailTogglesPasswordsSignsUpAndResends() {
        // setup runs the activity through create, start and resume, so any requests the screen
        // sends on start-up are already queued.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The IP look-up maps the loopback address to DE.
        await(() -> "DE".equals(register.ccp.getSelectedCountryNameCode()));

        type(register, R.id.txtEmail, "not an email");
        click(register, R.id.btnFull);
        // This toast is read right after the click without waiting, so the email check must run on
        // the click itself, before any request.
        assertEquals("Please enter a valid email address.", ShadowToast.getTextOfLatestToast());

        // Each show/hide pair swaps which of its two buttons is visible and swaps the field's
        // transformation method. The password and confirm fields toggle independently.
        click(register, R.id.btnShowPassword);
        assertFalse(shown(register, R.id.btnShowPassword));
        assertTrue(shown(register, R.id.btnHidePassword));
        assertTrue(register.txtPassword.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        click(register, R.id.btnHidePassword);
        assertTrue(shown(register, R.id.btnShowPassword));
        assertTrue(register.txtPassword.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(register, R.id.btnShowConfirmPassword);
        assertTrue(shown(register, R.id.btnHideConfirmPassword));
        assertTrue(register.txtConfirmPassword.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        click(register, R.id.btnHideConfirmPassword);
        assertTrue(shown(register, R.id.btnShowConfirmPassword));
        assertTrue(register.txtConfirmPassword.getTransformationMethod() instanceof PasswordTransformationMethod);

        type(register, R.id.txtEmail, "ada@example.com");
        type(register, R.id.txtPassword, "secret");
        type(register, R.id.txtConfirmPassword, "other");
        click(register, R.id.btnFull);
        awaitToast("Passwords do not match");
        // With a valid email but different passwords the screen stays on step 1.
        assertTrue(shown(register, R.id.registerStep1));

        type(register, R.id.txtConfirmPassword, "secret");
        click(register, R.id.btnFull);
        // Once the passwords match, the sign-up completes, step 2 replaces step 1, and the main
        // button becomes Login.
        await(() -> shown(register, R.id.registerStep2));
        assertFalse(shown(register, R.id.registerStep1));
        assertEquals("Login", text(register, R.id.btnFull));

        click(register, R.id.btnResend);
        // The resend toast comes from the reply. After it, the Login button only finishes the
        // register screen.
        awaitToast("Your activation email successfully send");
        click(register, R.id.btnFull);
        assertTrue(register.isFinishing());
    }

    @Test
    public void loginRefusesAWrongPasswordStoresTheTokenAndSendsAnUnfilledFormToWelcome() throws Exception {
        // The account exists; the app starts logged out.
        server.signUpAndLogIn("ada@example.com");
        SharedPreferences prefs = prefs();
        // Clearing the whole file also removes "Email", so the later checks can pass only through
        // this login's own writes.
        prefs.edit().clear().commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        click(login, R.id.btnRegister);
        // getNextStartedActivity removes the intent it returns, so the check at the end of the
        // test sees only the welcome intent.
        assertEquals(RegisterActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        type(login, R.id.txtEmail, "ada@example.com");
        type(login, R.id.txtPassword, "wrong");
        click(login, R.id.btnLogin);
        awaitToast("Wrong email or password");
        // A refused login must store no token and keep the screen open, so the second attempt runs
        // on the same activity.
        assertFalse(prefs.contains("token"));
        assertFalse(login.isFinishing());

        type(login, R.id.txtPassword, "secret");
        click(login, R.id.btnLogin);
        // Finishing signals that the success branch ran. The token, email, result code and welcome
        // intent are then checked together.
        await(login::isFinishing);
        assertTrue(prefs.getString("token", "").length() > 0);
        assertEquals("ada@example.com", prefs.getString("Email", null));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        Intent welcome = shadowOf(login).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        assertNull(welcome.getStringExtra("type"));
    }

    /** Opens the dialog behind a button and taps its item at this position. */
    private static void choose(Activity activity, int button, int position) {
        click(activity, button);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Positions are zero-based rows of the dialog's list: on the month dialog, position 2 is
        // March, as asserted below.
        dialog.getRecyclerView().getChildAt(position).performClick();
        // Idling the main looper runs whatever the click posted before the caller reads the button
        // text.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void welcomeFillsTheFormInTwoStepsThenEditsItAndCreditsThePointsOnce() throws Exception {
        server.signUpAndLogIn("ada@example.com");
        WelcomeActivity fill = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertTrue(shown(fill, R.id.welcomeStep1));
        assertEquals("Next", text(fill, R.id.btnFull));
        click(fill, R.id.btnFull);
        assertTrue(shown(fill, R.id.welcomeStep2));
        assertEquals("Submit", text(fill, R.id.btnFull));
        // On step 2, Back returns to step 1 instead of finishing, unlike a form opened directly on
        // step 2.
        click(fill, R.id.btnBack);
        assertTrue(shown(fill, R.id.welcomeStep1));
        assertFalse(fill.isFinishing());
        click(fill, R.id.btnFull);

        choose(fill, R.id.btnGender, 1);
        choose(fill, R.id.btnMonth, 2);
        assertEquals("Female", text(fill, R.id.btnGender));
        assertEquals("March", text(fill, R.id.btnMonth));
        type(fill, R.id.txtFirst, "Ada");
        type(fill, R.id.txtLast, "Lovelace");
        type(fill, R.id.txtDay, "10");
        type(fill, R.id.txtBirth, "1815");
        // Submitting the first fill shows the toast with the points part. The result code read
        // afterwards is RESULT_CANCELED, unlike the edit below.
        click(fill, R.id.btnFull);
        await(fill::isFinishing);
        assertEquals("Your profile is saved (+30 points)", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(fill).getResultCode());

        // Type "2" opens the form for editing, and the other extras prefill its fields, as the
        // assertions on the editor show.
        Intent edit = new Intent().putExtra("type", "2").putExtra("name", "Ada").putExtra("family", "Lovelace")
                .putExtra("gender", "female").putExtra("month", "March").putExtra("day", "10")
                .putExtra("year", "1815").putExtra("country", "FR").putExtra("phone", "123")
                .putExtra("company", "Engines").putExtra("job", "Analyst");
        WelcomeActivity editor = Robolectric.buildActivity(WelcomeActivity.class,
                edit.setClass(fill, WelcomeActivity.class)).setup().get();
        assertTrue(shown(editor, R.id.welcomeStep2));
        // Editing opens on step 2 with the points banner hidden. Its toast below has no points
        // part, so the 30 points go only to the first fill.
        assertFalse(shown(editor, R.id.formPagePoint));
        assertEquals("Lovelace", text(editor, R.id.txtLast));
        assertEquals("female", text(editor, R.id.btnGender));
        assertEquals("March", text(editor, R.id.btnMonth));
        assertEquals("1815", text(editor, R.id.txtBirth));
        assertEquals("FR", editor.ccp.getSelectedCountryNameCode());
        assertEquals("Analyst", text(editor, R.id.txtJobPosition));
        type(editor, R.id.txtFirst, "Augusta");
        click(editor, R.id.btnFull);
        await(editor::isFinishing);
        assertEquals("Your profile is saved", ShadowToast.getTextOfLatestToast());
        // An edit finishes with RESULT_OK, which a caller can use to reload the details.
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        // 20 for registering and 30, once, for the form.
        PointsActivity points = Robolectric.buildActivity(PointsActivity.class).setup().get();
        await(() -> "50".equals(text(points, R.id.txtPoint)));

        // Once the form is filled, logging in no longer opens the welcome form.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.txtEmail, "ada@example.com");
        type(login, R.id.txtPassword, "secret");
        click(login, R.id.btnLogin);
        await(login::isFinishing);
        // No intent was started, so this login's reply carried a true form flag.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void welcomeSkipAndBackCloseTheForm() {
        // With type "1" the form opens on step 2, and Back there finishes instead of stepping
        // back.
        WelcomeActivity upgrade = Robolectric.buildActivity(WelcomeActivity.class,
                new Intent().setClassName("com.galridor.nicsa", WelcomeActivity.class.getName())
                        .putExtra("type", "1")).setup().get();
        assertTrue(shown(upgrade, R.id.welcomeStep2));
        click(upgrade, R.id.btnBack);
        assertTrue(upgrade.isFinishing());

        // Without extras the form opens on step 1, where Skip closes it.
        WelcomeActivity first = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        click(first, R.id.btnSkip);
        assertTrue(first.isFinishing());
    }

    @Test
    public void profileShowsDetailsUpgradesReloadsEditsAndLogsOut() throws Exception {
        // The token is kept so it can be written back after logout below.
        String token = server.signUpAndLogIn("ada@example.com");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        await(() -> "ada@example.com".equals(text(profile, R.id.strEmail)));
        // A new account shows the 20 registration points, no downloads, and the empty-info notice
        // instead of the edit link.
        assertEquals("20", text(profile, R.id.profile_point));
        assertEquals("0", text(profile, R.id.profile_download));
        assertTrue(shown(profile, R.id.strEmptyInfo));
        assertFalse(shown(profile, R.id.strEditProfile));

        // Upgrade starts the form for a result with type "1". The form is then built from that
        // very intent.
        click(profile, R.id.strUpgradeProfile);
        Intent upgrade = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(WelcomeActivity.class.getName(), upgrade.getComponent().getClassName());
        assertEquals("1", upgrade.getStringExtra("type"));
        WelcomeActivity form = Robolectric.buildActivity(WelcomeActivity.class, upgrade).setup().get();
        type(form, R.id.txtFirst, "Ada");
        type(form, R.id.txtLast, "Lovelace");
        type(form, R.id.txtJobPosition, "Analyst");
        click(form, R.id.btnFull);
        await(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        // The result reloads the details from the stand-in.
        shadowOf(profile).receiveResult(upgrade, Activity.RESULT_OK, null);
        // After the result, the name shows as first and last name joined by a space, the points
        // reach 50, and the edit link replaces the upgrade link.
        await(() -> "Ada Lovelace".equals(text(profile, R.id.txtName)));
        assertEquals("50", text(profile, R.id.profile_point));
        assertTrue(shown(profile, R.id.strEditProfile));
        assertFalse(shown(profile, R.id.strUpgradeProfile));

        click(profile, R.id.strEditProfile);
        // Edit passes the current details as extras with type "2", the same keys the welcome test
        // supplies by hand.
        Intent edit = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(WelcomeActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("2", edit.getStringExtra("type"));
        assertEquals("Ada", edit.getStringExtra("name"));
        assertEquals("Lovelace", edit.getStringExtra("family"));
        assertEquals("Analyst", edit.getStringExtra("job"));
        // The country extra equals whatever the upgrade form's country picker held when it was
        // submitted.
        assertEquals(form.ccp.getSelectedCountryNameCode(), edit.getStringExtra("country"));

        // Logging out empties the whole preferences file and finishes with RESULT_OK.
        click(profile, R.id.btnLogOut);
        await(profile::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());
        assertTrue(prefs().getAll().isEmpty());
        // The token has ended on the stand-in.
        prefs().edit().putString("token", token).commit();
        // A fresh profile screen is opened with the token from before the logout, so the error
        // toast comes from the reply rather than from a missing token.
        Robolectric.buildActivity(ProfileActivity.class).setup();
        awaitToast("Invalid token");
    }

    private static SharedPreferences prefs() {
        // The file is read through the application context, the same store the activities use
        // under the name "Nicsa".
        return RuntimeEnvironment.getApplication().getSharedPreferences("Nicsa", Context.MODE_PRIVATE);
    }
}
