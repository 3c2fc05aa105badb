package kd.bos.dataentity.utils;

/**
 * 替身（stand-in）：宿主平台的字符串工具，同 commons-lang3。
 */
public class StringUtils extends org.apache.commons.lang3.StringUtils {
}
