/*
 * Field annotation with a required description and optional constraints: not-null, length, data
 * type, validator and value set. It is kept in class files but is not readable at runtime.
 */
package com.talrilor.driver.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface FieldNote {

    String desc();

    boolean notNull() default false;

    int length() default 0;

    String dataType() default "";

    String validator() default "";

    String valueSet() default "";
}
