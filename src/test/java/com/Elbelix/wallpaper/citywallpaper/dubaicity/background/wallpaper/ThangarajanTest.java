package com.Elbelix.wallpaper.citywallpaper.dubaicity.background.wallpaper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ThangarajanTest {

    static String fields(thangarajan slot) {
        return slot.first + "," + slot.second + "," + slot.third + "," + slot.label + "," + slot.count + ","
                + slot.fourth + "," + slot.kind + "," + slot.code;
    }

    @Test
    public void parsesEightFieldsAndRejectsShortOrNonNumericLines() {
        assertEquals("1,2,3,4,1,5,x,y", fields(new thangarajan("1, 2, 3, 4, 0, 5, X, y")));
        assertEquals("0,0,0,0,0,0,,", fields(new thangarajan("1, 2, 3, 4, 5, 6, admob")));
        assertEquals("0,0,0,0,0,0,,", fields(new thangarajan("1, two, 3, 4, 5, 6, admob, id")));
        assertEquals("0,0,0,0,0,0,,", fields(new thangarajan("1, 2, 3, , 5, 6, admob, id")));
        assertEquals("0,0,0,0,0,0,,", fields(new thangarajan("1, 2, 3, 4, 5, , admob, id")));
    }
}
