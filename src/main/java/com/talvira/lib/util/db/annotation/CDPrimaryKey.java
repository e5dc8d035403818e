/*
 * Marks a field or method as the primary key, with a name, a default value and an auto-increment
 * flag that is off unless set; all three are readable by reflection at run time.
 */
package com.talvira.lib.util.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 主键
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface CDPrimaryKey {

	String name() default "";//主键字段名
	
	String defaultValue() default "";//默认值
	
	boolean autoIncrement() default false;//主键是否自增
}
