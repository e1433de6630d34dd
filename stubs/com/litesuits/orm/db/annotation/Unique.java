/*
 * Stand-in for LiteOrm's com.litesuits.orm.db.annotation.Unique (the LiteOrm library is served by no
 * registry this build reaches); only what this app uses.
 */
package com.litesuits.orm.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Unique {
}
