package kd.bos.servicehelper;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

/**
 * 替身（stand-in）：宿主平台的业务数据读取，返回整行。
 */
public class BusinessDataServiceHelper {
    /**
     * selectProperties is ignored in this stub, whereas the platform loads only the listed
     * properties.
     */
    public static DynamicObject loadSingle(String entityName, String selectProperties, QFilter[] filters) {
        return HostStore.findOne(entityName, filters);
    }

    public static DynamicObject loadSingle(String entityName, QFilter[] filters) {
        return HostStore.findOne(entityName, filters);
    }

    public static DynamicObject loadSingleFromCache(String entityName, String selectProperties, QFilter[] filters) {
        return HostStore.findOne(entityName, filters);
    }

    public static DynamicObject newDynamicObject(String entityName) {
        return new DynamicObject(entityName);
    }
}
