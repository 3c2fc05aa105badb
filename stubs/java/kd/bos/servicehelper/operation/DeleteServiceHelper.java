package kd.bos.servicehelper.operation;

import kd.bos.entity.MainEntityType;
import kd.bos.servicehelper.HostStore;

/**
 * 替身（stand-in）：宿主平台的按主键删除，返回删除行数。
 */
public class DeleteServiceHelper {
    public static int delete(MainEntityType entityType, Object[] ids) {
        return HostStore.delete(entityType.getName(), ids);
    }
}
