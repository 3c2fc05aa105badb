/*
 * Saves platform data objects in one call by passing the array straight to SaveServiceHelper and
 * returning its result.
 */
package kd.imc.bdm.common.helper;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.operation.SaveServiceHelper;

/**
 * 数据保存
 */
public class ImcSaveServiceHelper {
    public static Object[] save(DynamicObject[] objects) {
        return SaveServiceHelper.save(objects);
    }
}
