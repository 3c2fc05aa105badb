package kd.bos.dataentity.serialization;

import com.alibaba.fastjson.JSON;

/**
 * 替身（stand-in）：宿主平台的序列化，用 fastjson 转为 JSON。
 */
public class SerializationUtils {
    public static String toJsonString(Object object) {
        return JSON.toJSONString(object);
    }
}
