/*
 * wrap copies the context's configuration with the given language, returns a wrapper around a
 * context created from that copy, and also makes the language the process-wide default Locale; the
 * constructor only forwards the base context.
 */
package mobi.telvonia.demo.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Wraps a context so that its resources use the given language.
 */
public class LocaleContextWrapper extends ContextWrapper {

    public LocaleContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context context, String language) {
        Locale locale = new Locale(language);
        // setDefault also changes default formatting everywhere, e.g. the month names MonthItem
        // formats with Locale.getDefault.
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return new LocaleContextWrapper(context.createConfigurationContext(configuration));
    }
}
