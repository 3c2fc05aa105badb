package kd.bos.dataentity.entity;

import java.util.ArrayList;

/**
 * 替身（stand-in）：宿主平台的数据行集合。
 */
public class DynamicObjectCollection extends ArrayList<DynamicObject> {
}
