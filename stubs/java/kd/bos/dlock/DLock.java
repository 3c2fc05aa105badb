package kd.bos.dlock;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 替身（stand-in）：宿主平台的分布式锁：同名锁同一时刻只有一个持有者，关闭时释放。
 */
public class DLock implements AutoCloseable {
    /**
     * The held names live only in this JVM in this stub, whereas the platform's lock is shared
     * across servers.
     */
    private static final Set<String> HELD = ConcurrentHashMap.newKeySet();
    private final String name;
    private boolean locked;

    private DLock(String name) {
        this.name = name;
    }

    public static DLock create(String name) {
        return new DLock(name);
    }

    public boolean tryLock() {
        locked = locked || HELD.add(name);
        return locked;
    }

    @Override
    public void close() {
        if (locked) {
            HELD.remove(name);
            locked = false;
        }
    }
}
