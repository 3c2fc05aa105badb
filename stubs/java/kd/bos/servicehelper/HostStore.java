package kd.bos.servicehelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

/**
 * 替身（stand-in）：宿主平台的数据库：各实体的行按主键保存在内存中，读出与写入都是副本。
 */
public class HostStore {
    private static final Map<String, Map<Long, DynamicObject>> TABLES = new HashMap<>();
    private static final AtomicLong IDS = new AtomicLong(100000);

    public static synchronized List<DynamicObject> find(String entityName, QFilter[] filters) {
        List<DynamicObject> rows = new ArrayList<>();
        for (DynamicObject row : table(entityName).values()) {
            boolean match = true;
            for (int i = 0; filters != null && match && i < filters.length; i++) {
                match = filters[i].test(row);
            }
            if (match) {
                rows.add(new DynamicObject(entityName, new HashMap<>(row.getValues())));
            }
        }
        return rows;
    }

    public static DynamicObject findOne(String entityName, QFilter[] filters) {
        List<DynamicObject> rows = find(entityName, filters);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * 保存一行：无主键时分配主键并插入，有主键时覆盖所给属性
     */
    public static synchronized void save(DynamicObject object) {
        long id = object.getPkValue() == null ? 0L : ((Number) object.getPkValue()).longValue();
        if (id == 0L) {
            id = IDS.incrementAndGet();
            object.set("id", id);
        }
        DynamicObject row = table(object.getEntityName()).get(id);
        if (row == null) {
            table(object.getEntityName()).put(id, new DynamicObject(object.getEntityName(), new HashMap<>(object.getValues())));
        } else {
            row.getValues().putAll(object.getValues());
        }
    }

    public static synchronized int delete(String entityName, Object[] ids) {
        int count = 0;
        for (Object id : ids) {
            count += table(entityName).remove(Long.valueOf(id.toString())) == null ? 0 : 1;
        }
        return count;
    }

    /**
     * 清空所有实体
     */
    public static synchronized void clear() {
        TABLES.clear();
    }

    private static Map<Long, DynamicObject> table(String entityName) {
        return TABLES.computeIfAbsent(entityName, k -> new LinkedHashMap<>());
    }
}
