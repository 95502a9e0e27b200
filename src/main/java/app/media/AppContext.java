/*
 * Gives static access to the running application's resources, configuration, theme, calendar,
 * strings, colors and float values, all read through BaseApplication.instance. The static block
 * fills the cached fields when the class is first used, so BaseApplication.instance must already
 * be set at that point. Colors, strings and quantity strings ask the application itself on each
 * call, while floats use the cached resources field.
 */
package app.media;

import androidx.core.content.ContextCompat;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.TypedValue;

import giulio.di.maria.elralio.BaseApplication;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public abstract class AppContext {
    public static final Resources resources;
    public static final Configuration configuration;
    public static final Resources.Theme theme;
    public static final Calendar calendar;
    /**
     * Each thread gets one TypedValue, created on first use and reused on later calls, so
     * getFloatValue on older platforms allocates only once per thread.
     */
    private static final ThreadLocal<TypedValue> TEMP_VALUES = new ThreadLocal<>();

    public static final BaseApplication getBaseApplication() {
        return BaseApplication.instance;
    }

    public static final long currentTimeMillis() { return new Date().getTime(); }

    /**
     * Colors are resolved through ContextCompat against the application context, not through the
     * cached resources field.
     */
    public static final int getColor(int id) {
        return ContextCompat.getColor(getBaseApplication(), id);
    }

    public static final float getFloatValue(int id) {
        float value;
        // API 29 added Resources.getFloat, and older releases must resolve the raw value by hand.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            value = resources.getFloat(id);
        } else {
            // before API 29 the float is read through a per-thread TypedValue
            ThreadLocal tempValues = TEMP_VALUES;
            TypedValue typedValue = (TypedValue) tempValues.get();
            if (typedValue == null) {
                typedValue = new TypedValue();
                tempValues.set(typedValue);
            }
            // Passing true resolves references, so an id that points at another float resource
            // still ends up as the float.
            resources.getValue(id, typedValue, true);
            // A value that is not a float is rejected, for example a dimension with type 5 and id
            // 0x7f0a0003 gives "Resource ID #0x7f0a0003 type #0x5 is not valid".
            if (typedValue.type != TypedValue.TYPE_FLOAT) {
                throw new Resources.NotFoundException("Resource ID #0x" + Integer.toHexString(id) + " type #0x"
                        + Integer.toHexString(typedValue.type) + " is not valid");
            }
            value = typedValue.getFloat();
        }
        return value;
    }

    public static final String getQuantityString(int id, int quantity) {
        return getBaseApplication().getResources().getQuantityString(id, quantity);
    }

    public static final String getString(int id) {
        return getBaseApplication().getString(id);
    }

    public static final String getFormattedString(int id, Object... args) {
        // The varargs are copied into a new array and then passed to Context.getString as format
        // arguments.
        return getBaseApplication().getString(id, Arrays.copyOf(args, args.length));
    }

    static {
        resources = getBaseApplication().getResources();
        configuration = resources.getConfiguration();
        calendar = Calendar.getInstance();
        theme = getBaseApplication().getTheme();
    }
}
