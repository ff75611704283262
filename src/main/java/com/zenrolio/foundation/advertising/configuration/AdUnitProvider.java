/*
 * RUNTIME retention keeps the annotation visible to reflection, which is how it is read at run
 * time.
 */
package com.zenrolio.foundation.advertising.configuration;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the ad provider of an AdUnitConfiguration subclass and how long (seconds) its ads must
 * stay on screen; read at run time by AdUnitConfiguration.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AdUnitProvider {
    String name();

    /**
     * When left out, the required display time is 0 seconds.
     */
    int requiredDisplayTime() default 0;
}
