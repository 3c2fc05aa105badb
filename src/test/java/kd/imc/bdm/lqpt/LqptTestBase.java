/*
 * Shared base for the service tests. It starts a local platform server once per test JVM and
 * reseeds host data against that server's URL before each test. It also provides helpers to read
 * logs after their asynchronous writes, to add a platform-mode enterprise archive, and to patch
 * one stored row.
 */
package kd.imc.bdm.lqpt;

import java.io.IOException;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.HostStore;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.imc.bdm.common.helper.ThreadPoolsHelper;

import org.junit.Before;
import org.junit.BeforeClass;

import stubs.Example;
import stubs.LqptPlatform;

/**
 * 乐企平台替身在整个测试进程中只启动一次；每个测试前重写宿主数据
 */
public abstract class LqptTestBase {
    protected static final String KEY1 = "0123456789abcdeffedcba9876543210";
    protected static final String KEY2 = "00112233445566778899aabbccddeeff";
    protected static LqptPlatform platform;

    @BeforeClass
    public static void startPlatform() throws IOException {
        // The static field survives across test classes, so later classes reuse the running
        // server. Port 0 lets the system pick a free port.
        if (platform == null) {
            platform = LqptPlatform.start(0);
        }
    }

    @Before
    public void seed() throws Exception {
        // Pending log writes from the previous test are awaited before reseeding, so they do not
        // run during or after the reseed.
        logs();
        Example.seed(platform.url());
    }

    /**
     * 等日志线程池存完已提交的日志，返回全部日志
     */
    protected static List<DynamicObject> logs() throws Exception {
        // An empty task is submitted and awaited. Its completion follows earlier queued log tasks
        // when the pool runs tasks in submission order.
        ThreadPoolsHelper.addLqptLogThreadPool.submit(() -> { }).get();
        return HostStore.find("bdm_lqpt_log", null);
    }

    /**
     * 平台模式企业档案，地址取系统参数
     */
    protected static void archive(String number, String leqiid, String secret) {
        Example.save("bdm_enterprise_baseinfo", "number", number, "enterpriserole", "1", "leqiid", leqiid, "leqisecret", secret,
                "org", Example.row("bos_org", "name", "示例组织"));
    }

    protected static void update(String entity, String property, Object value, Object... values) {
        DynamicObject row = Example.row(entity, property, value);
        // The extra arguments are property/value pairs. An odd count throws
        // ArrayIndexOutOfBoundsException when the last value is read.
        for (int i = 0; i < values.length; i += 2) {
            row.set((String) values[i], values[i + 1]);
        }
        SaveServiceHelper.save(new DynamicObject[]{row});
    }
}
