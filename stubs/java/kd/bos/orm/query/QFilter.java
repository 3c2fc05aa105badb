package kd.bos.orm.query;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * 替身（stand-in）：宿主平台的查询条件：支持 "=" 与 "<"，属性可用点号经引用字段取值（如 epinfo.number），
 * 引用字段与主键值比较。
 */
public class QFilter {
    private final String property;
    private final String cp;
    private final Object value;

    public QFilter(String property, String cp, Object value) {
        this.property = property;
        this.cp = cp;
        this.value = value;
    }

    public QFilter[] toArray() {
        return new QFilter[]{this};
    }

    /**
     * 行是否满足条件
     */
    public boolean test(DynamicObject row) {
        Object left = row;
        for (String name : property.trim().split("\\.")) {
            left = left instanceof DynamicObject ? ((DynamicObject) left).get(name) : null;
        }
        if (left instanceof DynamicObject) {
            left = ((DynamicObject) left).getPkValue();
        }
        Integer result = compare(left, value);
        switch (cp) {
            case "=":
                return Objects.equals(left, value) || result != null && result == 0;
            case "<":
                return result != null && result < 0;
            // Any other operator throws in this stub, while the platform's QFilter also accepts
            // operators such as ">", "in" and "like".
            default:
                throw new IllegalArgumentException("unsupported operator " + cp);
        }
    }

    /**
     * 比较两个值：数值按大小，日期按先后，其余按文本；有空值时为 null
     */
    public static Integer compare(Object left, Object right) {
        if (left == null || right == null) {
            return null;
        }
        if (left instanceof Number && right instanceof Number) {
            return new BigDecimal(left.toString()).compareTo(new BigDecimal(right.toString()));
        }
        if (left instanceof Date && right instanceof Date) {
            return ((Date) left).compareTo((Date) right);
        }
        return left.toString().compareTo(right.toString());
    }
}
