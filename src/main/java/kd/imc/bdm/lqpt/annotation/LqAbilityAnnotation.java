package kd.imc.bdm.lqpt.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 乐企能力：请求类上标注能力编码、服务编码、调用类与返回类，返回类上标注数据字段
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface LqAbilityAnnotation {
    /** 能力编码 */
    String ability() default "";

    /** 服务编码 */
    String service() default "";

    /** 调用类，需继承 LqptAbilityService */
    String className() default "";

    /** 返回类，为空时按请求类名推导 */
    String response() default "";

    /** 返回报文中的数据字段，为对象或数组 */
    String dataField() default "";
}
