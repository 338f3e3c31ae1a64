/*
 * Type marker kept only in source, so it is visible to annotation processors but not at runtime.
 */
package com.sylelix.epodroznik.businessLogic.webService.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface WsInterface {

	
}
