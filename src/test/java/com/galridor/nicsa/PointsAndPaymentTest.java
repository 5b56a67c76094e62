/*
 * Exercises PointsActivity and PaymentActivity against the local Backend server. It sets up
 * ledgers and payments directly through server.post, then checks the screens: score, percent ring
 * and paged history, package cards, the payment history and the billing outcome. Asynchronous
 * replies are waited for with await, and the main looper is idled where views update after a delay
 * or a page change.
 */
package com.galridor.nicsa;

import static com.galridor.nicsa.BackendRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.galridor.nicsa.paymentData.PayPackageAdapter;
import com.galridor.nicsa.paymentData.PaymentListAdapter;

import java.net.URI;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Points and payment screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PointsAndPaymentTest {

    @Rule
    public BackendRule server = new BackendRule();


    /**
     * Reads a TextView's text by id inside a given view, for card and row layouts.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void pointsShowsScoreRingAndPagesTheHistoryAsItScrolls() throws Exception {
        // With no token stored, the points screen starts LoginActivity and finishes itself.
        PointsActivity noToken = Robolectric.buildActivity(PointsActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(noToken).getNextStartedActivity().getComponent().getClassName());
        assertTrue(noToken.isFinishing());

        // Ledger: register +20, silver package +200, then 30 list downloads at -5: 32 rows, 70 of
        // 220 earned points left (32%).
        String token = server.signUpAndLogIn("ada@example.com");
        // Billing is set to paid before the package call, otherwise the server refuses the payment
        // and no points are added.
        server.backend.setPaid(true);
        assertTrue(server.post("/api/pay_package_app",
                new JSONObject().put("customer_token", token).put("package_id", "2")).getBoolean("success"));
        for (int i = 0; i < 30; i++) {
            assertTrue(server.post("/api/get_download_link",
                    new JSONObject().put("customer_token", token).put("type", "2")).getBoolean("success"));
        }

        PointsActivity points = Robolectric.buildActivity(PointsActivity.class).setup().get();
        ListAdapter rows = points.pointsList.getAdapter();
        // 220 earned minus 30·5 spent leaves 70, and 70/220 ≈ 31.8% rounds to 32. The history has
        // 32 rows, but the first page holds 30.
        await(() -> "70".equals(points.txtPoint.getText().toString()) && rows.getCount() == 30);
        assertEquals("32%", points.txtPercent.getText().toString());
        // The ring's progress is read only after five seconds of main-looper time have passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(32f, points.progressBar.getProgress(), 0.01f);
        // The history is newest first, so row 0 is the last download.
        assertEquals("Download list: -5 points", rows.getItem(0));
        assertEquals(30, rows.getCount());

        // A page that fails to load is asked for again at the next scroll.
        int port = URI.create(server.backend.address()).getPort();
        server.backend.stop();
        // Scrolling near the end asks for the next page while the server is down. The failure
        // shows a toast and leaves the list at 30 rows.
        points.pointsList.setSelection(28);
        await(() -> "Something went wrong, please try again".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(30, rows.getCount());
        server.backend.start(port);

        // Scrolling near the end loads the next 30 (the last two rows).
        points.pointsList.setSelection(29);
        await(() -> rows.getCount() == 32);
        assertEquals("Register: +20 points", rows.getItem(31));
    }

    @Test
    public void paymentShowsCardsAndHistoryAndPaysOnlyWhenBillingSaysPaid() throws Exception {
        server.signUpAndLogIn("ada@example.com");
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        PayPackageAdapter cards = (PayPackageAdapter) payment.cards.getAdapter();
        // The cards fill asynchronously, in the server's package order, so card 0 is Gold.
        await(() -> cards.getCount() == 3 && cards.getCardViewAt(0) != null);
        assertEquals("Gold", text(cards.getCardViewAt(0), R.id.txtPackageName));
        assertEquals("500", text(cards.getCardViewAt(0), R.id.txtPackagePoints));
        assertEquals("40$", text(cards.getCardViewAt(0), R.id.txtPackagePrice));
        PaymentListAdapter history = (PaymentListAdapter) payment.paymentList.getAdapter();
        // A new account has no payments, so the history starts empty.
        assertEquals(0, history.getCount());

        // Billing answers unpaid: a toast, no points, no history row.
        payment.findViewById(R.id.btnPaid).performClick();
        await(() -> "The payment was not completed".equals(ShadowToast.getTextOfLatestToast()));

        server.backend.setPaid(true);
        // Card 1 is the Silver package. Idling lets the page change settle before the pay button
        // reads the selection.
        payment.cards.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        payment.findViewById(R.id.btnPaid).performClick();
        await(() -> history.getCount() == 1);
        assertEquals("Payment done: 200 points added", ShadowToast.getTextOfLatestToast());
        View row = history.getView(0, null, payment.paymentList);
        // The row text is built by the server from the package's name, points and price.
        assertEquals("Silver package: 200 points, 20$", text(row, R.id.strListDesc));
        assertTrue(text(row, R.id.strListDate).length() > 0);

        // 20 for registering and 200 for the silver package only.
        PointsActivity points = Robolectric.buildActivity(PointsActivity.class).setup().get();
        // Only 220 shows, which confirms the unpaid attempt credited nothing.
        await(() -> "220".equals(points.txtPoint.getText().toString()));

        BackendRule.click(payment, R.id.btnBack);
        assertTrue(payment.isFinishing());
    }
}
