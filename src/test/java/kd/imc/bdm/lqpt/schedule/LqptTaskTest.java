/*
 * Tests the scheduled log cleanup task against five log tables, each paired with its timestamp
 * column. Helpers seed rows a given number of days old and run the task. Before each test, every
 * table's cache marker is overwritten with a zero lifetime, so each test starts with cleanup
 * allowed. The tests cover default retention, the switch the callback log needs, configured
 * retention and batch size, and skipping while the cleanup lock is held.
 */
package kd.imc.bdm.lqpt.schedule;

import static org.junit.Assert.assertEquals;

import java.util.Date;

import kd.bos.dlock.DLock;
import kd.bos.servicehelper.HostStore;
import kd.imc.bdm.common.util.CacheHelper;
import kd.imc.bdm.common.util.DateUtils;
import kd.imc.bdm.lqpt.LqptTestBase;

import org.junit.Before;
import org.junit.Test;

import stubs.Example;

public class LqptTaskTest extends LqptTestBase {
    private static final String[][] TABLES = {{"bdm_lqpt_log", "create_time"}, {"bdm_api_log", "createdate"},
            {"sim_bill_process_log", "createdate"}, {"invsm_botp_callback_log", "createtime"}, {"invsm_callback_log", "create_time"}};

    /**
     * 每张表放入若干天前的一行
     */
    private static void rows(int... daysAgo) {
        for (String[] table : TABLES) {
            for (int days : daysAgo) {
                Example.save(table[0], table[1], DateUtils.addDay(new Date(), -days));
            }
        }
    }

    private static int count(String table) {
        return HostStore.find(table, null).size();
    }

    private static void run() {
        new LqptTask().execute(null, null);
    }

    @Before
    public void expireMarkers() {
        for (String[] table : TABLES) {
            CacheHelper.put(table[0] + "imc_bdm_log_delte", "", 0);
        }
    }

    @Test
    public void purgesOldRowsOncePerDay() {
        Example.save("imc_bdm_config", "group", "invsm_callback_log", "key", "clear", "value", "1");
        // With rows 59, 61, 89 and 91 days old, the first four tables keep only the 59-day row.
        // invsm_callback_log keeps three and drops only the 91-day row, so its retention lies
        // between 89 and 91 days.
        rows(61, 59, 89, 91);
        run();
        for (int i = 0; i < 4; i++) {
            assertEquals(TABLES[i][0], 1, count(TABLES[i][0]));
        }
        assertEquals(3, count("invsm_callback_log"));
        rows(70);
        run();
        // The second run depends on the marker left by the first. When the current time is earlier
        // than ten minutes before next midnight, marked is true: the 70-day row survives and the
        // count is 2.
        boolean marked = DateUtils.addMinute(DateUtils.trunc(DateUtils.addDay(new Date(), 1)), -10).after(new Date());
        assertEquals(marked ? 2 : 1, count("bdm_api_log"));
    }

    @Test
    public void callbackLogNeedsClearSwitch() {
        // Without the clear switch in imc_bdm_config, a 100-day row is removed from bdm_api_log
        // but kept in invsm_callback_log.
        rows(100);
        run();
        assertEquals(0, count("bdm_api_log"));
        assertEquals(1, count("invsm_callback_log"));
    }

    @Test
    public void saveDayAndBatchSizeSettings() {
        // save_day and single_delete_count are set only for the api_log group.
        Example.save("imc_bdm_config", "group", "api_log", "key", "save_day", "value", "10");
        Example.save("imc_bdm_config", "group", "api_log", "key", "single_delete_count", "value", "1");
        rows(9);
        for (int i = 0; i < 101; i++) {
            Example.save("bdm_api_log", "createdate", DateUtils.addDay(new Date(), -11));
        }
        run();
        // bdm_api_log starts with 102 rows: the 9-day row and 101 eleven-day rows. Two remain
        // after the run, so this run removes 100 of the 101 expired rows.
        assertEquals(2, count("bdm_api_log"));
        // The 9-day row is within default retention for bdm_lqpt_log as well.
        assertEquals(1, count("bdm_lqpt_log"));
        // Markers are reset and the store is cleared, so the next run starts fresh.
        expireMarkers();
        HostStore.clear();
        // A non-numeric save_day falls back to the default. Of the 59-day and 61-day rows, only
        // the 59-day row stays.
        Example.save("imc_bdm_config", "group", "api_log", "key", "save_day", "value", "abc");
        rows(59, 61);
        run();
        assertEquals(1, count("bdm_api_log"));
    }

    @Test
    public void skipsWhileLockIsHeld() {
        rows(100);
        try (DLock lock = DLock.create("bdm-clearLogLqptTask")) {
            // While the lock is held the run skips, so the 100-day row survives. It goes only
            // after the lock is released and the task runs again.
            lock.tryLock();
            run();
        }
        assertEquals(1, count("bdm_api_log"));
        run();
        assertEquals(0, count("bdm_api_log"));
    }
}
