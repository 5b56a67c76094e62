/*
 * Drives MainActivity's calculator under Robolectric, with the test backend running for each test
 * through the rule. Every test starts from a fresh activity built by launch(), and some call
 * launch() again to start over. The helpers type key by key, click views and open dialogs, then
 * run the main looper after each action so that posted work and debounced clicks finish before the
 * asserts. The tests go from the step 1 inputs to the step 2 parts list, the step 3 diagram labels
 * and the archive save. The CIRCUITS table drives one walk through all 25 circuits.
 */
package com.galridor.nicsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galridor.nicsa.archiveData.Archive;
import com.galridor.nicsa.archiveData.DAL;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The calculator's three steps, the formula screen and leaving by back, through MainActivity's
 * real views and resources.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorScreenTest {

    /**
     * Starts the backend before each test and sets "nicsa.server" to its address, then clears the
     * property and stops the backend afterwards.
     */
    @Rule
    public BackendRule server = new BackendRule();

    /**
     * Each launch() replaces this, so the helpers always act on the newest activity, and any
     * earlier one is no longer used.
     */
    private MainActivity a;

    @Before
    public void launch() {
        // setup() runs the activity through create, start, resume and visible, so its views are
        // laid out before any helper touches them.
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The generic return lets a caller assign the view to any View subtype without a cast; a wrong
     * subtype fails with a ClassCastException at that assignment.
     */
    private <T extends View> T v(int id) {
        return a.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    /** Opens the choice dialog behind a button and clicks the row that reads item. */
    private List<String> choose(int button, String item) {
        click(button);
        // Assumes the click has just shown a MaterialDialog; getLatestDialog returns the most
        // recent dialog, so a click that showed none would read an older one.
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        List<String> items = new ArrayList<>();
        // The labels are collected first so that the row to click can be found by its text.
        for (CharSequence s : d.getItems()) items.add(s.toString());
        // With a null item the list is only read and the dialog stays open; tests use this to
        // check which modes are offered.
        if (item != null) {
            // indexOf returns -1 for a label that is not in the list, which gives no view holder
            // and so a NullPointerException.
            d.getRecyclerView().findViewHolderForAdapterPosition(items.indexOf(item)).itemView.performClick();
            idle();
        }
        return items;
    }

    /** Types into a field key by key, then leaves it for the next one (null: stays). */
    private void type(int field, String value, Integer next) {
        // The field takes focus first so that its focus-loss checks run later, when the next field
        // takes focus.
        v(field).requestFocus();
        ((TextView) v(field)).setText("");
        // Appending one character at a time fires the text watcher once per key, as typing does,
        // unlike the bare setText calls in some tests.
        for (char ch : value.toCharArray()) ((EditText) v(field)).append(String.valueOf(ch));
        if (next != null) v(next).requestFocus();
        idle();
    }

    private void toggle(int id) {
        // Fails here if the switch is locked, instead of letting a click on it pass silently.
        assertTrue(v(id).isClickable());
        click(id);
    }

    /** ButterKnife drops a click until the one before it has been handled: idle after each. */
    private void click(int id) {
        v(id).performClick();
        idle();
    }

    private String snackbar() {
        // Looks the view up by the support design library's id; the result is null while no
        // snackbar is shown.
        TextView t = a.findViewById(android.support.design.R.id.snackbar_text);
        return t == null ? null : t.getText().toString();
    }

    private List<String> listTitles() {
        // The adapter's items are the parts' title strings, such as "KC = 18 A".
        ListAdapter ad = ((ListView) v(R.id.step2Content)).getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < ad.getCount(); i++) out.add((String) ad.getItem(i));
        return out;
    }

    @Test
    public void step1FillsCosEfficiencyModeConverterThenIAndQOnceLeft() {
        // 45 kW picks an overload-relay star-delta mode; typing 7.5 next must replace it, which
        // shows the mode follows each change of power.
        type(R.id.txtPower, "45", null);
        assertEquals("SD with Over Load Relay", text(R.id.btnStartMode));
        type(R.id.txtPower, "7.5", null);
        assertEquals("0.84", text(R.id.txtCos));
        assertEquals("90.4", text(R.id.txtEfficiency));
        assertEquals("DoL with Motor Circuit Breaker", text(R.id.btnStartMode));
        assertEquals("10.05", text(R.id.txtConverter));
        assertEquals("HP", text(R.id.txtConverterLabel));
        // The current stays empty while the power field has focus, and is filled only once focus
        // moves to another field.
        assertEquals("", text(R.id.txtI));
        assertTrue(v(R.id.btnFull).isClickable());
        v(R.id.txtEfficiency).requestFocus();
        // Three-phase current P/(√3·U·cosφ·η): 7500/(1.732·400·0.84·0.904) ≈ 14.26 A. The
        // tolerance allows for the field's rounding.
        assertEquals(7500 / (Math.sqrt(3) * 400 * 0.84 * 0.904), Double.parseDouble(text(R.id.txtI)), 0.006);
        // Compensating from 0.84 to 0.96 gives tanφ1 − tanφ2 ≈ 0.646 − 0.292 = 0.354, so Q ≈
        // 7.5·0.354 ≈ 2.66 kvar.
        double tan = Math.sqrt(1 - 0.84 * 0.84) / 0.84 - Math.sqrt(1 - 0.96 * 0.96) / 0.96;
        assertEquals(7.5 * tan, Double.parseDouble(text(R.id.txtQ)), 0.006);
        // The unit dialog: 10 HP is 7.46 kW, and cos φ and efficiency follow the 5.5 kW row.
        choose(R.id.btnPower, "HP");
        ((TextView) v(R.id.txtPower)).setText("10");
        // Once the unit is HP, the converter shows kilowatts: 10 × 0.746 = 7.46.
        assertEquals("7.46", text(R.id.txtConverter));
        assertEquals("KW", text(R.id.txtConverterLabel));
        assertEquals("0.83", text(R.id.txtCos));
        assertEquals("89.6", text(R.id.txtEfficiency));
    }

    @Test
    public void motorTableIsReadAtBetweenAndPastItsRows() {
        // Each case is power, cos φ and efficiency: 0.05 reads the first row, 7.5 lands on a row,
        // 8 lies between rows and takes the 7.5 row below it, and 1000 lies past the last row and
        // keeps its values.
        String[][] cases = {{"0.05", "0.64", "64.8"}, {"7.5", "0.84", "90.4"}, {"8", "0.84", "90.4"},
                {"1000", "0.89", "96"}};
        for (String[] c : cases) {
            ((TextView) v(R.id.txtPower)).setText(c[0]);
            // The power is the failure message, so a wrong reading names its input.
            assertEquals(c[0], c[1] + "/" + c[2], text(R.id.txtCos) + "/" + text(R.id.txtEfficiency));
        }
        // Single phase reads its own table, which these two powers check.
        choose(R.id.btnVoltage, "V-1Ph/AC");
        ((TextView) v(R.id.txtPower)).setText("2.5");
        assertEquals("0.95/76", text(R.id.txtCos) + "/" + text(R.id.txtEfficiency));
        ((TextView) v(R.id.txtPower)).setText("5.9");
        assertEquals("0.97/81", text(R.id.txtCos) + "/" + text(R.id.txtEfficiency));
    }

    @Test
    public void inputChecksWarnAndKeepOrClearAndRefocus() {
        // A voltage over the limit only warns, and the typed value stays.
        type(R.id.txtVoltage, "1100", R.id.txtPower);
        assertTrue(snackbar(), snackbar().startsWith("Voltage too High!"));
        assertEquals("1100", text(R.id.txtVoltage));
        // A new activity, so the voltage warning and value cannot affect the power check.
        launch();
        type(R.id.txtPower, "1000", R.id.txtCos);
        assertTrue(snackbar(), snackbar().startsWith("Power too big!\n This Application is designed for Power Lower than 900 KW"));
        // An oversized power is cleared and the field takes focus again, so the user must type a
        // new one.
        assertEquals("", text(R.id.txtPower));
        assertTrue(v(R.id.txtPower).hasFocus());
    }

    @Test
    public void startModesFollowTheCurrentAndVsdAndSinglePhaseLockTheSwitches() {
        type(R.id.txtPower, "7.5", R.id.txtCos);
        // At 7.5 kW on three phase the start-mode dialog offers six modes.
        assertEquals(6, choose(R.id.btnStartMode, "Star-Delta with Motor Circuit Breaker").size());
        // Single phase: its two modes, 230 V, desired cos φ 1 locked, no capacitor; and the
        // three-phase-only star-delta label is replaced, so Next reaches the single-phase circuit.
        choose(R.id.btnVoltage, "V-1Ph/AC");
        assertEquals("230", text(R.id.txtVoltage));
        assertEquals("1", text(R.id.txtRequiredCos));
        assertFalse(v(R.id.checkCapacitor).isClickable());
        assertEquals("DoL with Motor Circuit Breaker", text(R.id.btnStartMode));
        type(R.id.txtPower, "1.5", R.id.txtCos);
        assertEquals(Arrays.asList("Direct On Line with Motor Circuit Breaker", "Soft Starter"),
                choose(R.id.btnStartMode, null));
        // Next goes to step 2 with single-phase parts, led by the 9-14 A motor breaker.
        click(R.id.btnFull);
        assertEquals("TMB = 9-14 A", listTitles().get(0));

        launch();
        // At 250 kW the dialog offers the overload-relay modes, the soft starter and the drive,
        // and no motor-circuit-breaker mode.
        type(R.id.txtPower, "250", R.id.txtCos);
        assertEquals(Arrays.asList("Direct On Line with Over Load Relay", "Star-Delta with Over Load Relay",
                "Soft Starter", "Variable Speed Driver"), choose(R.id.btnStartMode, "Variable Speed Driver"));
        assertEquals("Variable Speed Driver", text(R.id.btnStartMode));
        // With the drive chosen, the desired cos φ is forced to 1 and disabled, both switches are
        // cleared and locked, and Q drops to 0.
        assertEquals("1", text(R.id.txtRequiredCos));
        assertFalse(v(R.id.txtRequiredCos).isEnabled());
        for (int id : new int[] {R.id.checkCapacitor, R.id.checkBidirectional}) {
            assertFalse(((CompoundButton) v(id)).isChecked());
            assertFalse(v(id).isClickable());
        }
        assertEquals("0", text(R.id.txtQ));
    }

    @Test
    public void aThreePhaseOnlyStartModeNeverReachesTheSinglePhaseList() {
        // The drive picked before any input, then single phase and a one-digit power.
        idle();
        choose(R.id.btnStartMode, "Variable Speed Driver");
        choose(R.id.btnVoltage, "V-1Ph/AC");
        type(R.id.txtPower, "2", null);
        click(R.id.btnFull);
        // The drive was chosen first, yet single phase with 2 kW still lists the single-phase
        // breaker and contactor.
        assertEquals(Arrays.asList("TMB = 9-14 A", "KC = 18 A"), listTitles());
        // Single phase past the star-delta band, Next pressed before the power check.
        launch();
        choose(R.id.btnVoltage, "V-1Ph/AC");
        type(R.id.txtPower, "15", null);
        click(R.id.btnFull);
        // At 15 kW on single phase the parts grow to an 80-100 A breaker and a 95 A contactor.
        assertEquals(Arrays.asList("TMB = 80-100 A", "KC = 95 A"), listTitles());
    }

    @Test
    public void step2ListsPartsSizedOnTheCurrentOrPastALimitShowsTheError() {
        type(R.id.txtPower, "7.5", R.id.txtCos);
        click(R.id.btnFull);
        // 1.1·I = 15.7 A: the 14-18 A motor breaker and the 18 A contactor.
        assertEquals(Arrays.asList("TMB = 14-18 A", "KC = 18 A"), listTitles());
        // Back returns to step 1 so that a new power can be typed.
        click(R.id.btnBack);
        type(R.id.txtPower, "900", R.id.txtCos);
        // 900 kW selects the soft starter on its own.
        assertEquals("Soft Starter", text(R.id.btnStartMode));
        click(R.id.btnFull);
        // The parts are too large for any MCCB, so an error dialog shows and step 1 stays on
        // screen.
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertEquals("Current limit! \nThere is no MCCB with Current value > 1600A!",
                ((TextView) error.findViewById(R.id.strError)).getText().toString());
        assertEquals(View.VISIBLE, v(R.id.step1Content).getVisibility());
    }

    @Test
    public void step3FillsTheLabelsAndNewCosCountsEveryCapacitorSet() {
        // 250 kW from cos φ 0.88 to 0.96 needs 62 kvar: two sets of 30 kvar.
        type(R.id.txtPower, "250", R.id.txtCos);
        // With the capacitor on, this soft-starter case draws circuit 18.
        toggle(R.id.checkCapacitor);
        click(R.id.btnFull);
        click(R.id.btnNext);
        assertEquals("V-3Ph/400VAC (New Cos = 0.96)", text(R.id.mapPhase));
        // The labels map_18_1 to map_18_9 in order. The current label is built from the shown I,
        // so it follows the field's rounding.
        String[] labels = {"500 A", "250 kw", "30 KVAR", "33.3 KVAR", "80 A", "250 KW", text(R.id.txtI) + " A",
                "0.88", "NO:2Set\nof(FU,CC,CA)"};
        for (int k = 0; k < labels.length; k++) {
            // getIdentifier resolves an id by its name.
            int id = a.getResources().getIdentifier("map_18_" + (k + 1), "id", a.getPackageName());
            assertEquals(labels[k], text(id));
        }
    }

    @Test
    public void saveStoresTheCalculationInTheArchive() {
        type(R.id.txtPower, "7.5", R.id.txtCos);
        click(R.id.btnFull);
        click(R.id.btnNext);
        // On step 3 the Next button reads Save, and pressing it again opens the naming dialog.
        assertEquals("Save", text(R.id.strSave));
        click(R.id.btnNext);
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.txtName)).setText("Pump");
        d.findViewById(R.id.btnSave).performClick();
        List<?> rows = new DAL(a).getAllItemByData();
        // Exactly one row is expected: the calculation just saved.
        assertEquals(1, rows.size());
        Archive r = (Archive) rows.get(0);
        // Fields are joined by spaces in a fixed order; diagram 1 and DOL_TMB come from the
        // default start mode at 7.5 kW.
        assertEquals("Pump 400 3 7.5 KW 1 0.84 90.4 DOL_TMB 0.96 off off", String.join(" ", r.getName(),
                r.getVoltage(), r.getVoltage_unit(), r.getPower(), r.getPower_unit(), r.getDiagram_id(),
                r.getCos_phi(), r.getEfficiency(), r.getStart_mode(), r.getRequired_cos_phi(), r.getCapacitor(),
                r.getBidirectional()));
        // The stored current is the shown current times 1.1, the same margin step 2 uses to size
        // parts: 14.26·1.1 ≈ 15.7 A.
        assertEquals(Float.parseFloat(text(R.id.txtI)) * 1.1, Double.parseDouble(r.getI()), 1e-6);
    }

    @Test
    public void saveRightAfterCalculateStoresTheCurrentOfThePowerTyped() {
        type(R.id.txtPower, "7.5", null);
        click(R.id.btnFull);
        click(R.id.btnNext);
        click(R.id.btnNext);
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.txtName)).setText("Pump");
        d.findViewById(R.id.btnSave).performClick();
        Archive r = (Archive) new DAL(a).getAllItemByData().get(0);
        assertEquals(7500 / (Math.sqrt(3) * 400 * 0.84 * 0.904) * 1.1, Double.parseDouble(r.getI()), 0.01);
    }

    @Test
    public void fxOpensTheFormulaScreen() {
        // Only the started intent is checked; the formula screen itself is not run.
        click(R.id.btnFx);
        assertEquals(FormulActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        // The first press only arms the exit.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        // Moving the looper clock ahead 2.1 s lets the two-second window lapse, so the next press
        // arms the exit again instead of leaving.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        a.onBackPressed();
        assertFalse(a.isFinishing());
        // A second press within the window finishes the activity.
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    /**
     * Each row gives the expected map number, then phase, power and start mode; "b" and "c" mean
     * switch on bidirectional and capacitor. No single-phase row sets "c", because single phase
     * locks the capacitor.
     */
    private static final String[][] CIRCUITS = {
            // map, phase, kW, start mode, bidirectional, capacitor
            {"1", "V-3Ph/AC", "7.5", "Direct On Line with Motor Circuit Breaker", "", ""},
            {"2", "V-3Ph/AC", "7.5", "Direct On Line with Motor Circuit Breaker", "", "c"},
            {"3", "V-3Ph/AC", "7.5", "Direct On Line with Motor Circuit Breaker", "b", ""},
            {"4", "V-3Ph/AC", "7.5", "Direct On Line with Motor Circuit Breaker", "b", "c"},
            {"5", "V-3Ph/AC", "7.5", "Direct On Line with Over Load Relay", "", ""},
            {"6", "V-3Ph/AC", "7.5", "Direct On Line with Over Load Relay", "", "c"},
            {"7", "V-3Ph/AC", "7.5", "Direct On Line with Over Load Relay", "b", ""},
            {"8", "V-3Ph/AC", "7.5", "Direct On Line with Over Load Relay", "b", "c"},
            {"9", "V-3Ph/AC", "5.5", "Star-Delta with Motor Circuit Breaker", "", ""},
            {"10", "V-3Ph/AC", "5.5", "Star-Delta with Motor Circuit Breaker", "", "c"},
            {"11", "V-3Ph/AC", "5.5", "Star-Delta with Motor Circuit Breaker", "b", ""},
            {"12", "V-3Ph/AC", "5.5", "Star-Delta with Motor Circuit Breaker", "b", "c"},
            {"13", "V-3Ph/AC", "45", "Star-Delta with Over Load Relay", "", ""},
            {"14", "V-3Ph/AC", "45", "Star-Delta with Over Load Relay", "", "c"},
            {"15", "V-3Ph/AC", "45", "Star-Delta with Over Load Relay", "b", ""},
            {"16", "V-3Ph/AC", "45", "Star-Delta with Over Load Relay", "b", "c"},
            {"17", "V-3Ph/AC", "250", "Soft Starter", "", ""},
            {"18", "V-3Ph/AC", "250", "Soft Starter", "", "c"},
            {"19", "V-3Ph/AC", "250", "Soft Starter", "b", ""},
            {"20", "V-3Ph/AC", "250", "Soft Starter", "b", "c"},
            {"21", "V-3Ph/AC", "22", "Variable Speed Driver", "", ""},
            {"22", "V-1Ph/AC", "1.5", "Direct On Line with Motor Circuit Breaker", "", ""},
            {"23", "V-1Ph/AC", "1.5", "Direct On Line with Motor Circuit Breaker", "b", ""},
            {"24", "V-1Ph/AC", "1.5", "Soft Starter", "", ""},
            {"25", "V-1Ph/AC", "1.5", "Soft Starter", "b", ""},
    };

    /**
     * Pairs of a part prefix and its icon suffix. The lookup finds the prefix and takes the next
     * entry, so "KC" expects item_ic_kc; an unknown prefix gives index -1 and so expects "TMB".
     */
    private static final String[] ICONS = {"TMB", "qt", "MCCB", "qb", "KC", "kc", "BR", "br", "CA", "ca",
            "CC", "cc", "FU", "fu", "SSD", "sf", "VSD", "vs"};

    /** Every circuit 1-25 from input a user would give reaches step 3 with its parts and labels. */
    @Test
    public void everyCircuitListsItsPartsAndFillsItsDiagram() {
        for (String[] c : CIRCUITS) {
            launch();
            if (c[1].equals("V-1Ph/AC")) choose(R.id.btnVoltage, c[1]);
            type(R.id.txtPower, c[2], R.id.txtCos);
            choose(R.id.btnStartMode, c[3]);
            if (!c[4].isEmpty()) toggle(R.id.checkBidirectional);
            if (!c[5].isEmpty()) toggle(R.id.checkCapacitor);
            click(R.id.btnFull);
            ListView list = v(R.id.step2Content);
            assertEquals(c[0], View.VISIBLE, list.getVisibility());
            ListAdapter ad = list.getAdapter();
            for (int i = 0; i < ad.getCount(); i++) {
                View row = ad.getView(i, null, list);
                String title = ((TextView) row.findViewById(R.id.strListTitle)).getText().toString();
                String desc = ((TextView) row.findViewById(R.id.strListDesc)).getText().toString();
                // The part is the title's first word with digits and dots removed: "TMB = 14-18 A"
                // gives "TMB".
                String part = title.substring(0, title.indexOf(' ')).replaceAll("[0-9.]", "");
                // The rating lies between "= " and the last space: "14-18".
                String value = title.substring(title.indexOf("= ") + 2, title.lastIndexOf(' '));
                String where = "circuit " + c[0] + ": " + title + " / " + desc;
                // Each rating is listed beside its own part's description and icon.
                assertTrue(where, !value.isEmpty() && desc.contains(" " + value + " "));
                // getCreatedFromResId gives the icon's resource id, whose entry name is then
                // compared.
                int icon = shadowOf(((ImageView) row.findViewById(R.id.imgIcon)).getDrawable()).getCreatedFromResId();
                String expected = ICONS[Arrays.asList(ICONS).indexOf(part) + 1];
                assertEquals(where, "item_ic_" + expected, a.getResources().getResourceEntryName(icon));
            }
            click(R.id.btnNext);
            assertEquals(View.VISIBLE, v(R.id.step3Content).getVisibility());
            int map = shadowOf(((ImageView) v(R.id.imgMap)).getDrawable()).getCreatedFromResId();
            assertEquals("map_" + c[0], a.getResources().getResourceEntryName(map));
            // Only circuits with a capacitor show "New Cos" in the phase label.
            assertEquals(c[0], !c[5].isEmpty(), text(R.id.mapPhase).contains("New Cos"));
            // Walks map_N_1, map_N_2 and on until a name has no id, so every label the diagram's
            // layout defines is checked.
            for (int k = 1; ; k++) {
                int id = a.getResources().getIdentifier("map_" + c[0] + "_" + k, "id", a.getPackageName());
                if (id == 0) break;
                String label = text(id);
                assertTrue("map_" + c[0] + "_" + k + " = " + label,
                        !label.isEmpty() && !label.contains("null") && !label.contains("="));
            }
        }
    }
}
