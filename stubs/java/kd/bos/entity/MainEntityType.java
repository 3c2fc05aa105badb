package kd.bos.entity;

/**
 * 替身（stand-in）：宿主平台的实体元数据，只有实体标识。
 */
public class MainEntityType {
    private final String name;

    public MainEntityType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
