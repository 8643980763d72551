package com.norletor.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * CSV列注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
@Documented
public @interface CsvColumn {

    /***
     * 列名
     */
    String name() default "fieldName";

    /***
     * 排序主键，默认按照字段名称，如果和name不一致，请设置
     */
    String orderKey() default "fieldName";

    /***
     * 格式化
     */
    String format() default "";

}
