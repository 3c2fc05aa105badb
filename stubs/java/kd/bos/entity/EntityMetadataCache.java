package kd.bos.entity;

/**
 * 替身（stand-in）：宿主平台的元数据缓存。
 */
public class EntityMetadataCache {
    /**
     * Builds the type from the name alone in this stub, with no lookup of stored metadata as the
     * platform does.
     */
    public static MainEntityType getDataEntityType(String entityName) {
        return new MainEntityType(entityName);
    }
}
