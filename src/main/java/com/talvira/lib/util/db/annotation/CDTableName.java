/*
 * Names the table for a class; it applies to types only and stays readable through reflection at
 * run time.
 */
package com.talvira.lib.util.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *  表名
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CDTableName {
	
	String name() default "";//表名
	
}
