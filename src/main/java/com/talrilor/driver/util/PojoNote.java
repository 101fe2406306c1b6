/*
 * Type annotation with a required description and an optional resource string, kept in class files
 * only.
 */
package com.talrilor.driver.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface PojoNote {

    String desc();

    String resource() default "";
}
