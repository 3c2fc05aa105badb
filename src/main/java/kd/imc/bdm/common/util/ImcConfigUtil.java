/*
 * Reads system parameters from the imc_bdm_config entity, either every key and value of one group
 * as a map or a single value by group and key.
 */
package kd.imc.bdm.common.util;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;

/**
 * 系统参数，存于 imc_bdm_config（group、key、value）
 */
public class ImcConfigUtil {
    private static final String ENTITY = "imc_bdm_config";

    public static Map<String, String> getValue(String group) {
        Map<String, String> map = new HashMap<>(8);
        // One query filtered by group; if a key repeats within the group, the later row overwrites
        // the earlier one in the map.
        for (DynamicObject row : QueryServiceHelper.query(ENTITY, "key,value", new QFilter("group", "=", group).toArray())) {
            map.put(row.getString("key"), row.getString("value"));
        }
        return map;
    }

    public static String getValue(String group, String key) {
        // Both filters must match, and no matching row returns null instead of throwing.
        DynamicObject row = QueryServiceHelper.queryOne(ENTITY, "value",
                new QFilter[]{new QFilter("group", "=", group), new QFilter("key", "=", key)});
        return row == null ? null : row.getString("value");
    }
}
