/*
 * Checks that MarketCollectDao stores collect entries in the app's main SQLite database and
 * returns them by time, newest first, and that entries are matched and deleted by type and link
 * together. A DBExecutor is opened before each test and passed to every static DAO call, and the
 * collect helper builds entities with a fixed price. The first test expects exactly two rows, so
 * it passes only if the collect table starts empty.
 */
package com.valrilio.az.biz.db.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.shizhefei.db.DBExecutor;
import com.shizhefei.db.database.NameDBHelper;
import com.valrilio.az.entries.market.MarketCollectEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)

public class MarketCollectDaoTest {

    private DBExecutor db;

    // The app's main database (DatabaseProvider.getMainExecutor opens the same file and version).
    @Before
    public void openDatabase() {
        db = DBExecutor.getInstance(new NameDBHelper(RuntimeEnvironment.getApplication(), "zhibo8.db", 6));
    }

    /**
     * Sets every field the tests read back; the price is a fixed string so its round trip can be
     * checked.
     */
    private static MarketCollectEntity collect(int type, String link, String title, long time) {
        MarketCollectEntity entity = new MarketCollectEntity();
        entity.setType(type);
        entity.setLink(link);
        entity.setTitle(title);
        entity.setTime(time);
        entity.setPrice("12.50");
        return entity;
    }

    @Test
    public void savedCollectsComeBackNewestFirstWithTheirIds() {
        MarketCollectEntity older = collect(MarketCollectEntity.TYPE_PRODUCT, "https://shop.example/1", "Boots", 1_000L);
        MarketCollectEntity newer = collect(MarketCollectEntity.TYPE_COUPON, "https://shop.example/2", "Coupon", 2_000L);
        assertTrue(MarketCollectDao.insertCollect(db, older));
        assertTrue(MarketCollectDao.insertCollect(db, newer));

        // Newest first: the coupon with time 2000 comes before the boots with time 1000, though it
        // was inserted second.
        List<MarketCollectEntity> all = MarketCollectDao.queryAllCollects(db);
        assertEquals(2, all.size());
        assertEquals("Coupon", all.get(0).getTitle());
        assertEquals(MarketCollectEntity.TYPE_COUPON, all.get(0).getType());
        assertEquals("Boots", all.get(1).getTitle());
        assertEquals(1_000L, all.get(1).getTime());
        assertEquals("12.50", all.get(1).getPrice());
        // The id read back equals the one on the inserted entity, so insertCollect must write the
        // generated id into the entity it is given.
        assertEquals(older.getId(), all.get(1).getId());
        // Ids are positive and grow in insert order.
        assertTrue(older.getId() > 0 && newer.getId() > older.getId());
    }

    @Test
    public void aCollectIsFoundAndDeletedByTypeAndLinkOnly() {
        // A quote in the link is a value like any other.
        String link = "https://shop.example/it's";
        MarketCollectDao.insertCollect(db, collect(MarketCollectEntity.TYPE_PRODUCT, link, "Ball", 5L));
        // The same link is saved under a second type, so the checks below can tell the two rows
        // apart by type alone.
        MarketCollectDao.insertCollect(db, collect(MarketCollectEntity.TYPE_COUPON, link, "Ball coupon", 6L));

        assertTrue(MarketCollectDao.existsCollect(db, MarketCollectEntity.TYPE_PRODUCT, link));
        // No row was saved with this type, so the same link is not found.
        assertFalse(MarketCollectDao.existsCollect(db, MarketCollectEntity.TYPE_OPEN_IID, link));

        assertTrue(MarketCollectDao.deleteCollectByLink(db, MarketCollectEntity.TYPE_PRODUCT, link));
        assertFalse(MarketCollectDao.existsCollect(db, MarketCollectEntity.TYPE_PRODUCT, link));
        // Deleting by product type and link leaves the coupon row with that link in place.
        assertTrue(MarketCollectDao.existsCollect(db, MarketCollectEntity.TYPE_COUPON, link));

        assertTrue(MarketCollectDao.deleteAllCollects(db));
        assertTrue(MarketCollectDao.queryAllCollects(db).isEmpty());
    }
}
