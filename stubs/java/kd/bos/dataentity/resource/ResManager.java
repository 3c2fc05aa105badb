package kd.bos.dataentity.resource;

/**
 * 替身（stand-in）：宿主平台的多语言资源：返回原文，按参数填入 %s。
 */
public class ResManager {
    /**
     * key and project are ignored in this stub; the platform looks up translated text by them.
     */
    public static String loadKDString(String text, String key, String project, Object... args) {
        return args.length == 0 ? text : String.format(text, args);
    }
}
