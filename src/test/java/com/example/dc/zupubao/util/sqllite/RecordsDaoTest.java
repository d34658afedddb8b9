package com.example.dc.zupubao.util.sqllite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

/**
 * 搜索记录：SearchShopActivity 把列表反转后显示，所以这里的顺序是保存的先后
 */
@RunWith(RobolectricTestRunner.class)
public class RecordsDaoTest {

    private RecordsDao dao;

    @Before
    public void setUp() {
        dao = new RecordsDao(RuntimeEnvironment.getApplication());
        dao.addRecords("火锅店");
        dao.addRecords("奶茶");
        dao.addRecords("It's 24h");
    }

    @Test
    public void searchingAgainMovesTheRecordToNewestWithoutDuplicate() {
        dao.addRecords("火锅店");

        assertEquals(Arrays.asList("奶茶", "It's 24h", "火锅店"),
                new RecordsDao(RuntimeEnvironment.getApplication()).getRecordsList());
    }

    @Test
    public void similarRecordsContainTheTextAndEmptyTextMatchesAll() {
        assertEquals(Collections.singletonList("It's 24h"), dao.querySimlarRecord("'s"));
        assertEquals(dao.getRecordsList(), dao.querySimlarRecord(""));
    }

    @Test
    public void deleteRemovesOneRecordAndDeleteAllEmptiesTheHistory() {
        dao.delete("奶茶");
        assertEquals(Arrays.asList("火锅店", "It's 24h"), dao.getRecordsList());

        dao.deleteAllRecords();
        assertEquals(Collections.emptyList(), dao.getRecordsList());
    }
}
