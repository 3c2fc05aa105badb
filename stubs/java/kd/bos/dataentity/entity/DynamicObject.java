package kd.bos.dataentity.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * 替身（stand-in）：宿主平台的数据行：按属性名保存值，主键为 id；引用字段保存被引用的行。
 */
public class DynamicObject {
    private final String entityName;
    private final Map<String, Object> values;

    public DynamicObject(String entityName) {
        this(entityName, new HashMap<>());
    }

    public DynamicObject(String entityName, Map<String, Object> values) {
        this.entityName = entityName;
        this.values = values;
    }

    public String getEntityName() {
        return entityName;
    }

    public Map<String, Object> getValues() {
        return values;
    }

    public Object get(String name) {
        return values.get(name);
    }

    public void set(String name, Object value) {
        values.put(name, value);
    }

    public String getString(String name) {
        Object value = get(name);
        return value == null ? null : value.toString();
    }

    public Object getPkValue() {
        return get("id");
    }
}
