/*
 * Source-retained marker for types and methods that holds an array of classes, absent from class
 * files.
 */
package com.sylelix.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ ElementType.METHOD, ElementType.TYPE })
public @interface Implements
{
    public Class[] value();

}
