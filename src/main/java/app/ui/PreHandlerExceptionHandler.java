/*
 * On API levels 26 and 27 only, exceptions are handed to the uncaught-exception pre-handler that
 * Thread.getUncaughtExceptionPreHandler returns, looked up by reflection. On any other level the
 * method returns at once. The lookup result is cached in _preHandler.
 */
package app.ui;

import async.JobKey;

import android.os.Build;

import context.ContextElement;
import context.ExceptionHandler;
import context.ExecutionContext;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class PreHandlerExceptionHandler extends ContextElement implements ExceptionHandler {
    public PreHandlerExceptionHandler() {
        super(JobKey.KEY);
    }

    /**
     * this marks "not yet looked up". After the first lookup the field holds the Method, or null
     * when the lookup failed. Being volatile, racing threads may both look up, but they store the
     * same outcome.
     */
    private volatile Object _preHandler = this;

    @Override
    public void handleException(Throwable exception, ExecutionContext context) throws IllegalAccessException, InvocationTargetException {
        // Fetch "getUncaughtExceptionPreHandler" only once per instance and cache it here
        if (Build.VERSION.SDK_INT < 26 || Build.VERSION.SDK_INT >= 28)
            return;

        Method result;
        Object o = _preHandler;
        if (o != this) {
            result = (Method) o;
        } else {
            try {
                result = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                // The method is kept only if it is public and static, since it is later invoked
                // with a null receiver.
                if (!Modifier.isPublic(result.getModifiers()) || !Modifier.isStatic(result.getModifiers()))
                    result = null;
            } catch (Throwable e1) {
                result = null;
            }
            this._preHandler = result;
        }

        // Errors thrown by the reflective call propagate to the caller, as declared.
        Object uncaughtHandler = result != null ? result.invoke(null) : null;
        Thread.UncaughtExceptionHandler handler = null;
        // Only a returned UncaughtExceptionHandler is called, with the current thread. A null or
        // other object is ignored.
        if (uncaughtHandler instanceof Thread.UncaughtExceptionHandler)
            handler = (Thread.UncaughtExceptionHandler) uncaughtHandler;
        if (handler != null) {
            handler.uncaughtException(Thread.currentThread(), exception);
        }
    }
}
