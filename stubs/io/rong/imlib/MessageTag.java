// Stand-in for the RongCloud IMLib 2.x SDK (not served): the @MessageTag annotation that names a message type.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    int NONE = 0;
    int ISPERSISTED = 1;
    int ISCOUNTED = 3;
    int STATUS = 16;

    /** Object name of the message type, e.g. "RC:TxtMsg". */
    String value() default "";

    int flag() default NONE;
}
