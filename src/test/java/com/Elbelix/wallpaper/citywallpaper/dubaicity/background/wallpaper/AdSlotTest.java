/*
 * Checks how AdSlot parses a comma-separated line of eight fields. A short line, or a blank or
 * non-numeric number field, leaves every number 0 and both texts empty.
 */
package com.Elbelix.wallpaper.citywallpaper.dubaicity.background.wallpaper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AdSlotTest {

    static String fields(AdSlot slot) {
        return slot.maxImpressions + "," + slot.maxClicks + "," + slot.third + "," + slot.showAfter + ","
                + slot.showEvery + "," + slot.drawLimit + "," + slot.type + "," + slot.unitId;
    }

    @Test
    public void parsesEightFieldsAndRejectsShortOrNonNumericLines() {
        // A showEvery of 0 becomes 1, and the type X is lower-cased while the unit id keeps its
        // case.
        assertEquals("1,2,3,4,1,5,x,y", fields(new AdSlot("1, 2, 3, 4, 0, 5, X, y")));
        assertEquals("0,0,0,0,0,0,,", fields(new AdSlot("1, 2, 3, 4, 5, 6, admob")));
        assertEquals("0,0,0,0,0,0,,", fields(new AdSlot("1, two, 3, 4, 5, 6, admob, id")));
        assertEquals("0,0,0,0,0,0,,", fields(new AdSlot("1, 2, 3, , 5, 6, admob, id")));
        assertEquals("0,0,0,0,0,0,,", fields(new AdSlot("1, 2, 3, 4, 5, , admob, id")));
    }
}
