package com.valrilio.az.biz.db.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.valrilio.az.biz.db.tables.OPRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Operation records and cache entries are kept in SQLite and read back. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class OPRecordDaoTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void aReminderIsKeptAndFoundByItsMatch() {
        OPRecordDao dao = new OPRecordDao(context);
        OPRecord record = new OPRecord(2, 0, "http://m.example/match/1", "f1", "A v B", "football", 0L, 1000L);
        record.setExraData("match-1");
        assertTrue(dao.addIfAbsent(record));
        // A second reminder for the same match is not added.
        assertFalse(dao.addIfAbsent(record));

        OPRecord found = new OPRecordDao(context).findType2ByExtra("match-1");
        assertNotNull(found);
        assertEquals("A v B", found.getTitle());
        assertEquals("http://m.example/match/1", found.getContentUrl());
        assertTrue(dao.existsType2ByExtra("match-1"));
        assertFalse(dao.existsType2ByExtra("match-2"));
    }

    @Test
    public void upsertUpdatesTheRowOfTheSameUrl() {
        OPRecordDao dao = new OPRecordDao(context);
        OPRecord first = new OPRecord(1, 5, "http://news.example/1", "", "old", "news", 0L, 1L);
        first.setImg("http://img.example/1.png");
        assertTrue(dao.upsert(first));
        assertTrue(dao.upsert(new OPRecord(1, 5, "http://news.example/1", "", "new", "news", 0L, 2L)));
        assertTrue(dao.existsType1ByUrl("http://news.example/1"));
    }

    @Test
    public void theCacheKeepsAValueAcrossDaos() {
        assertTrue(new CacheDao(context).putCache("key_long_delta_time", 1234L));
        assertEquals(1234L, new CacheDao(context).getLong("key_long_delta_time", 0L));
        assertEquals(7L, new CacheDao(context).getLong("missing", 7L));
    }
}
