/*
 * Stand-in for com.google.firebase.database.IgnoreExtraProperties (not served): a marker on model
 * classes; the legacy client's Jackson mapping does not read it.
 */
package com.google.firebase.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface IgnoreExtraProperties {
}
