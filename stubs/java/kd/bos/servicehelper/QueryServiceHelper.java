package kd.bos.servicehelper;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;

/**
 * 替身（stand-in）：宿主平台的查询，返回整行。
 */
public class QueryServiceHelper {
    public static DynamicObject queryOne(String entityName, String selectFields, QFilter[] filters) {
        return HostStore.findOne(entityName, filters);
    }

    /**
     * selectFields is ignored in this stub, so whole rows come back with reference fields as
     * objects; the platform returns only the selected fields as plain values.
     */
    public static DynamicObjectCollection query(String entityName, String selectFields, QFilter[] filters) {
        DynamicObjectCollection rows = new DynamicObjectCollection();
        rows.addAll(HostStore.find(entityName, filters));
        return rows;
    }

    /**
     * 满足条件的行的主键，按 orderBy 属性升序，最多 top 个
     */
    public static List<Object> queryPrimaryKeys(String entityName, QFilter[] filters, String orderBy, int top) {
        Comparator<DynamicObject> order = (a, b) -> {
            Integer result = QFilter.compare(a.get(orderBy), b.get(orderBy));
            return result == null ? 0 : result;
        };
        return HostStore.find(entityName, filters).stream().sorted(order).limit(top)
                .map(DynamicObject::getPkValue).collect(Collectors.toList());
    }
}
