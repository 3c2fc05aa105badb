package kd.bos.servicehelper.operation;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.HostStore;

/**
 * 替身（stand-in）：宿主平台的保存：新行分配主键，返回所保存的行。
 */
public class SaveServiceHelper {
    public static Object[] save(DynamicObject[] objects) {
        for (DynamicObject object : objects) {
            HostStore.save(object);
        }
        return objects;
    }
}
