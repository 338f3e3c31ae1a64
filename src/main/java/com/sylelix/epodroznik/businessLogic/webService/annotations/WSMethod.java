/*
 * Runtime-retained marker for methods, with an optional string array value that defaults to empty.
 */
package com.sylelix.epodroznik.businessLogic.webService.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface WSMethod {
	
	String[] value() default {};
	
}
