/*
 * Checks how ListItemCalculator sizes breakers, contactors, relays, capacitor sets, soft starters
 * and drives, comparing each listed part's title and description with expected text. Robolectric
 * supplies the application context the calculator is built with. Each case builds a calculator
 * through calc with efficiency fixed at 1, then reads rows through getListItems and
 * getListItemsDesc. The error cases call getListItems before haveError or getErrors, so the limits
 * are checked after a listing pass.
 */
package com.galridor.nicsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sizing rules of ListItemCalculator over the app's own tables. */
@RunWith(RobolectricTestRunner.class)
public class ListItemCalculatorTest {

    /**
     * Builds a calculator from a map code, an item string and the phase flag, then sets power,
     * voltage, cos φ and desired cos φ. Efficiency is pinned to 1 so that only the arguments shape
     * the current.
     */
    private static ListItemCalculator calc(String map, String items, boolean threePhase, float kw, float volts,
                                           float cos, float desiredCos) {
        ListItemCalculator c = new ListItemCalculator(RuntimeEnvironment.getApplication(), map, items, threePhase);
        c.setFltPower(kw);
        c.setFltVoltage(volts);
        c.setFltCos(cos);
        c.setFltEfficiency(1);
        c.setFltRcos(desiredCos);
        return c;
    }

    /** A circuit whose sizing current 1.1·I comes out at the given amps. */
    private static ListItemCalculator amps(String map, String items, double amps) {
        // Single phase, 1100 V, cos φ 1, so kW equal to the wanted amps gives that sizing current:
        // for 5, I = 5000/1100 ≈ 4.55 A and 1.1·I = 5 A.
        return calc(map, items, false, (float) amps, 1100, 1, 1);
    }

    /** "title | description" for each listed part. */
    private static List<String> rows(ListItemCalculator c) {
        // Titles and descriptions come from two separate lists. The size check makes sure they
        // pair up index by index before they are joined.
        List<String> titles = c.getListItems();
        List<String> descs = c.getListItemsDesc();
        assertEquals(titles.size(), descs.size());
        String[] out = new String[titles.size()];
        for (int i = 0; i < out.length; i++) out[i] = titles.get(i) + " | " + descs.get(i);
        return Arrays.asList(out);
    }

    @Test
    public void breakersAndContactorsTakeTheFirstRowTheNextRowUpOrReportTheLimit() {
        // At 5 A each part takes the first row that covers it: a 16 A breaker, a 9 A contactor and
        // a 4-6 A relay. At 17 A the next row up is taken.
        assertEquals(Arrays.asList("MCCB = 16 A | Moulded case circuit breaker 16 A",
                "KC = 9 A | Contactor 9 A AC-3", "BR = 4-6 A | Thermal overload relay 4-6 A"),
                rows(amps("5", "1MCCB--KC--BR", 5)));
        assertEquals(Arrays.asList("MCCB = 20 A | Moulded case circuit breaker 20 A",
                "KC = 18 A | Contactor 18 A AC-3", "BR = 13-18 A | Thermal overload relay 13-18 A"),
                rows(amps("5", "1MCCB--KC--BR", 17)));
        assertEquals(Arrays.asList("TMB = 14-18 A | Motor circuit breaker 14-18 A", "KC = 18 A | Contactor 18 A AC-3"),
                rows(amps("1", "1TMB--KC", 15)));

        // 1700 A is above every table here: 1600 A for MCCB and 800 for KC and BR. Each part then
        // adds its own limit message.
        ListItemCalculator over = amps("5", "1MCCB--KC--BR", 1700);
        over.getListItems();
        assertTrue(over.haveError());
        assertTrue(over.getErrors().containsAll(Arrays.asList(
                "Current limit! \nThere is no MCCB with Current value > 1600A!",
                "we don't have KC with value > 800.", "we don't have BR with value > 800.")));
        // The TMB table stops at 220, so 230 A yields the TMB limit message.
        ListItemCalculator tmb = amps("1", "1TMB--KC", 230);
        tmb.getListItems();
        assertTrue(tmb.getErrors().contains("we don't have TMB with value > 220."));
    }

    @Test
    public void starDeltaContactorsAndRelaysAreSizedOnIOverRoot3() {
        // 60 A: the delta and line contactors take I/√3 = 34.6 A (40 A), the star one a size below.
        assertEquals(Arrays.asList("MCCB = 63 A | Moulded case circuit breaker 63 A",
                "KC1 = 40 A | Contactor 40 A AC-3", "KC2 = 40 A | Contactor 40 A AC-3",
                "KC3 = 32 A | Contactor 32 A AC-3", "BR = 32-40 A | Thermal overload relay 32-40 A"),
                rows(amps("13", "1MCCB--KC--BR", 60)));
        // Bidirectional: the two direction contactors take the full current.
        assertEquals(Arrays.asList("MCCB = 63 A | Moulded case circuit breaker 63 A",
                "KC1.1 = 65 A | Contactor 65 A AC-3", "KC1.2 = 65 A | Contactor 65 A AC-3",
                "KC2 = 40 A | Contactor 40 A AC-3", "KC3 = 32 A | Contactor 32 A AC-3",
                "BR = 32-40 A | Thermal overload relay 32-40 A"),
                rows(amps("15", "1MCCB--KC--BR", 60)));
        // Within the first contactor row each rating keeps its own description.
        assertEquals(Arrays.asList("TMB = 9-14 A | Motor circuit breaker 9-14 A",
                "KC1.1 = 12 A | Contactor 12 A AC-3", "KC1.2 = 12 A | Contactor 12 A AC-3",
                "KC2 = 9 A | Contactor 9 A AC-3", "KC3 = 9 A | Contactor 9 A AC-3"),
                rows(amps("11", "1TMB--KC", 10)));
        // Direct on line relays take the full current.
        assertEquals("BR = 50-65 A", amps("5", "1MCCB--KC--BR", 60).getListItems().get(2));
    }

    @Test
    public void capacitorSetsSplitQOver50Kvar() {
        // cos φ 0.6 to 1: Q = P·4/3. 33.75 kW gives 45 kvar in one set.
        ListItemCalculator one = calc("2", "1TMB--KC--1CA", true, 33.75f, 400, 0.6f, 1);
        // Indices 2 to 4 hold the capacitor, its switching contactor and its fuse, each marked
        // with the number of sets.
        assertEquals(Arrays.asList("CA = 40 KVAR | Power factor correction capacitor 40 kvar 400 V   NO:1",
                "CC = 50 KVAR | Capacitor switching contactor 50 kvar 400 V   NO:1",
                "FU = 125 A | Fuse holder 22x58 with gG fuse 125 A   NO:1"), rows(one).subList(2, 5));
        // 45 kvar is no more than 50, so it stays in one set.
        assertEquals(1, one.getIntSet());
        // 82.5 kW gives 110 kvar: three sets of 36.7, each one capacitor of 30, contactor of 40.
        ListItemCalculator three = calc("2", "1TMB--KC--1CA", true, 82.5f, 400, 0.6f, 1);
        // 110 kvar over 50 splits into three sets: 110/3 ≈ 36.7 kvar each. The rows then show 30
        // kvar capacitors and 40 kvar contactors.
        assertEquals(Arrays.asList("CA = 30 KVAR | Power factor correction capacitor 30 kvar 400 V   NO:3",
                "CC = 40 KVAR | Capacitor switching contactor 40 kvar 400 V   NO:3",
                "FU = 80 A | Fuse holder 22x58 with gG fuse 80 A   NO:3"), rows(three).subList(2, 5));
        assertEquals(3, three.getIntSet());
    }

    @Test
    public void singlePhaseQGoesToTheDesiredCosToo() {
        // 3 kW from cos φ 0.6 (tan 4/3) to 0.8 (tan 3/4): 3·(4/3 − 3/4) = 1.75 kvar.
        assertEquals(1.75, calc("22", "1TMB--KC", false, 3, 230, 0.6f, 0.8f).calcQ(), 1e-4);
    }

    @Test
    public void softStartersAndDrivesAreReadFromTheirOwnBlock() {
        // Row 1 follows the MCCB row. 0.1 kW rounds up to the smallest 0.12 kW soft starter, and 8
        // kW rounds up to 11 kW.
        assertEquals("SSD = 0.12 kw | Soft starter for 0.12 kW motor",
                rows(calc("17", "1MCCB--SSD", true, 0.1f, 400, 0.8f, 1)).get(1));
        assertEquals("SSD = 11 kw | Soft starter for 11 kW motor",
                rows(calc("17", "1MCCB--SSD", true, 8, 400, 0.8f, 1)).get(1));
        assertEquals("VSD = 0.12 kw | Variable speed drive 0.12 kW",
                rows(calc("21", "1MCCB--VSD", true, 0.1f, 400, 0.8f, 1)).get(1));
        // 850 kW takes the top 900 kW drive.
        assertEquals("VSD = 900 kw | Variable speed drive 900 kW",
                rows(calc("21", "1MCCB--VSD", true, 850, 400, 0.8f, 1)).get(1));
        // 950 kW is past the 900 kW top of the shared SSD/VSD block, so the limit message names
        // both.
        ListItemCalculator over = calc("21", "1MCCB--VSD", true, 950, 1000, 1, 1);
        over.getListItems();
        assertTrue(over.getErrors().contains("we don't have SSD/VSD with value > 900."));
    }
}
