package kd.imc.bdm.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 模型字段与单据字段的映射
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface BeanFieldAnnotation {
    /** 单据字段标识 */
    String dynamicFiled();

    /** 单据字段类型 */
    Class<?> classType() default Object.class;

    /** 小数位数 */
    int scale() default -1;
}
