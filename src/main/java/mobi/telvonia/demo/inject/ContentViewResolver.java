/*
 * Reads ScreenConfig from the runtime class of the given object. It throws a RuntimeException when
 * the annotation is absent or its layout id is left at -1.
 */
package mobi.telvonia.demo.inject;

import mobi.telvonia.demo.annotation.ScreenConfig;

public class ContentViewResolver {


    public static ScreenConfig getScreenConfig(Object view) {

        ScreenConfig screenConfig = view.getClass().getAnnotation(ScreenConfig.class);


        if (screenConfig == null) {
            throw new RuntimeException("ContentView not set");
        }

        if (screenConfig.value() == -1) {
            throw new RuntimeException("Resource not assign to ContentView");
        }
        return screenConfig;
    }

}
