/*
 * Marks a field with a column name and a default value; runtime retention lets reflection read
 * both while the program runs.
 */
package com.talvira.lib.util.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 列名
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface CDColumn {
	String name() default "";//列名
	
    String defaultValue() default "";//默认值
}
