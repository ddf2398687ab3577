/*
 * Drives WishlistDao through one lifecycle on the Robolectric application's database: open, two
 * inserts, a lookup by product id, a count of all rows, deletes and a clear, then close. Each
 * Cursor is closed as soon as it has been read.
 */
package com.ixmerex.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WishlistDaoTest {

    @Test
    public void insertQueryDeleteAndClear() {
        // open returns the dao itself, so construction and opening chain in one expression.
        WishlistDao dao = new WishlistDao(RuntimeEnvironment.getApplication()).open();
        dao.insert("1001", "雨伞", "9.9", "http://x/1.jpg", "3.3", "30");
        dao.insert("1002", "水杯", "19.9", "http://x/2.jpg", "5.0", "40");

        Cursor one = dao.queryByProId("1002");
        assertTrue(one.moveToFirst());
        assertEquals("水杯", one.getString(one.getColumnIndex("title")));
        one.close();
        Cursor all = dao.queryAll();
        assertEquals(2, all.getCount());
        all.close();

        // Deleting 1001 returns true while the row exists and false once it is gone. clear then
        // removes 1002 and returns true.
        assertTrue(dao.deleteByProId("1001"));
        assertFalse(dao.deleteByProId("1001"));
        assertTrue(dao.clear());
        Cursor none = dao.queryAll();
        assertEquals(0, none.getCount());
        none.close();
        dao.close();
    }
}
