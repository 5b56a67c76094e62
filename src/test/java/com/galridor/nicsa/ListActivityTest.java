/*
 * Checks ListActivity against the test backend, with a user signed up and logged in so the token
 * sits in the app's preferences. The archive test inserts rows through DAL. Clicking a row's
 * inactive download icon asks the backend for a link; the reply arrives on another thread, so
 * await() runs the main looper until an activity start is recorded. The history test requests two
 * links straight from the backend, then waits for the activity's own fetch to fill the download
 * list.
 */
package com.galridor.nicsa;

import static com.galridor.nicsa.BackendRule.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galridor.nicsa.archiveData.DAL;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * ListActivity against the backend stand-in: the archive rows fetch, store and open their links,
 * and the download history lists the user's downloads, each opening its link.
 */
@RunWith(RobolectricTestRunner.class)
public class ListActivityTest {

    @Rule
    public BackendRule server = new BackendRule();

    /** Runs the main looper, whose layout pass makes the list's rows, and returns one. */
    private static View row(ListView list, int position) {
        // Rows exist only after a layout pass, so getChildAt would return null without this idle.
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(position);
    }

    @Test
    public void archiveRowFetchesStoresAndOpensItsLinks() throws Exception {
        server.signUpAndLogIn("ann@example.com");
        DAL dal = new DAL(RuntimeEnvironment.getApplication());
        // Two rows are inserted directly; the second one, Fan at index 1, is the one exercised,
        // and its diagram id 14 appears later in the fetched single-line file.
        dal.addItemByData("Pump", "400", "3", "5.5", "KW", "2", "0.84", "85", "DOL_BR", "0.96", "off", "off",
                "11.9", "4.1");
        dal.addItemByData("Fan", "400", "3", "7.5", "KW", "14", "0.85", "86", "DOL_TMB", "0.96", "on", "off",
                "16.3", "5.4");
        ListActivity activity = Robolectric.buildActivity(ListActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        View fan = row(activity.findViewById(R.id.archiveList), 1);
        assertEquals("Fan", ((TextView) fan.findViewById(R.id.strName)).getText().toString());

        // For each kind of link: the inactive icon that fetches it, then the active icon that
        // reopens it.
        int[][] icons = {{R.id.imgDeactiveDownloadSingle, R.id.imgActiveDownloadSingle},
                {R.id.imgDeactiveDownloadMaterial, R.id.imgActiveDownloadMaterial}};
        String[] links = new String[2];
        for (int i = 0; i < 2; i++) {
            // The active icon stays hidden until a link exists.
            assertEquals(View.GONE, fan.findViewById(icons[i][1]).getVisibility());
            fan.findViewById(icons[i][0]).performClick();
            BackendRule.await(() -> shadow.peekNextStartedActivity() != null);
            Intent opened = shadow.getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            links[i] = opened.getDataString();
            assertEquals(View.VISIBLE, fan.findViewById(icons[i][1]).getVisibility());
            // The link is now stored, so the active icon opens it at once, with no waiting.
            fan.findViewById(icons[i][1]).performClick();
            assertEquals(links[i], shadow.getNextStartedActivity().getDataString());
        }
        // Reading each file shows which request made it: type 3 carries the diagram id, type 2 the
        // power.
        assertTrue(read(links[0]).contains("type: 3\n") && read(links[0]).contains("diagram_id: 14\n"));
        assertTrue(read(links[1]).contains("type: 2\n") && read(links[1]).contains("power: 7.5\n"));
        // Both links are kept on Fan's row, while Pump, which was never fetched, has none.
        assertEquals(links[0], dal.getItem(1).getSingleLink());
        assertEquals(links[1], dal.getItem(1).getMaterialLink());
        assertEquals(null, dal.getItem(0).getSingleLink());
    }

    @Test
    public void downloadHistoryListsTheUsersDownloadsAndOpensThem() throws Exception {
        String token = server.signUpAndLogIn("ann@example.com");
        String[] links = new String[2];
        for (int i = 0; i < 2; i++) {
            // The list (type 2) is requested first, then the diagram (type 3).
            links[i] = server.post("/api/get_download_link", new JSONObject().put("customer_token", token)
                    .put("type", i == 0 ? "2" : "3").put("diagram_id", "14")).getString("link");
        }
        ListActivity activity = Robolectric.buildActivity(ListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.downloadList);
        // The activity fetches the history in the background, so the test waits until both rows
        // have arrived.
        BackendRule.await(() -> list.getAdapter().getCount() == 2);
        // Newest first: the diagram, then the list.
        String[] types = {"Diagram", "List"};
        for (int i = 0; i < 2; i++) {
            View row = row(list, i);
            assertEquals(types[i], ((TextView) row.findViewById(R.id.strType)).getText().toString());
            row.findViewById(R.id.imgDownload).performClick();
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            // The order is the reverse of the requests, so row i matches links[1 - i].
            assertEquals(links[1 - i], opened.getDataString());
        }
    }
}
