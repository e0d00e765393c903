/*
 * Runtime-retained screen settings read by reflection: the layout id, the toolbar view id and the
 * event bus flag, where -1 means unset.
 */
package mobi.telvonia.demo.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ScreenConfig {

    int value() default -1;

    String screenName() default "unknown fragment";

    int toolbar() default -1;

    boolean withEventBus() default false;
}
