/*
 * Serves, by kind, as Crashlytics settings state or as a factory. The seven-argument constructor
 * sets kind 1, keeps its collaborators and seeds an AtomicReference with default settings that
 * getSettings reads. The ten-argument constructor stores factories that create() resolves into a
 * Core or an AppGraph. loadCachedSettings reads the cached JSON through one SettingsIo, parses it
 * with another and returns it only while unexpired, giving null on any miss or failure. Because
 * the fields are Object, each path casts them back and relies on the constructor having stored the
 * matching types.
 */
package app.binding;

// Library part (Firebase Crashlytics settings cache and Dagger factories) moved out of
// SettingsController: nothing in the app calls it, so this file stays out of the build.

import app.analytics.tasks.Result;
import app.async.TaskSource;
import app.context.ContextHolder;
import app.core.AppGraph;
import app.core.Coordinator;
import app.core.Core;
import app.core.DeferredSource;
import app.core.Dispatcher;
import app.core.Monitor;
import app.core.Notifier;
import app.core.Recorder;
import app.core.Registry;
import app.core.Reporter;
import app.core.Repository;
import app.core.Scheduler;
import app.core.Tracker;
import app.core.Validator;
import app.di.CachedFactory;
import app.di.ObjectFactory;
import app.enums.Ordinals;
import app.policy.DataCollectionPolicy;
import app.provide.IndexedFactory;
import app.remote.SettingsClient;
import app.settings.Settings;
import app.settings.SettingsRequest;
import app.timer.util.SettingsIo;
import app.views.ResultKt;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

public final class SettingsControllerLibrary implements ObjectFactory {
    // Selects what the fields hold: 0 views, 1 settings state, 2 nothing, others factories for create().
    public final int kind;
    public Object timeSource;
    public Object source;
    public Object delegateFive;
    public Object delegateFour;
    public Object delegateThree;
    public Object delegateTwo;
    public Object cacheReader;
    public Object settingsFactory;
    public Object cacheStore;

    public SettingsController() {
        this.kind = 2;
    }

    /**
     * The message is the prefix followed by the JSON text. It is built on every call, but Log.d
     * runs only when the FirebaseCrashlytics tag is loggable at DEBUG (3).
     */
    public static void logSettings(final JSONObject jsonObject, final String response) {
        final String concat = response + jsonObject.toString();
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", concat, (Throwable) null);
        }
    }

    // Behaviour 2 skips the cache; behaviour 3 also accepts expired settings.
    public Settings loadCachedSettings(int buildTimestamp) {
        // initialSettings stays null on every early exit, so a null result means no usable cache.
        Settings initialSettings = null;
        Settings settings;
        Exception exception;
        try {
            if (Ordinals.equal(2, buildTimestamp)) {
                return initialSettings;
            }
            // cacheReader reads the JSON and cacheStore parses it; with the seven-argument
            // constructor these are the cacheReader and cacheStore SettingsIo arguments.
            final JSONObject cachedJson = ((SettingsIo) this.cacheReader).readCachedSettings();
            if (cachedJson == null) {
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "No cached settings data found.", (Throwable) null);
                }
                return initialSettings;
            }
            settings = ((SettingsIo) this.cacheStore).parseSettingsJson(cachedJson);
            logSettings(cachedJson, "Loaded cached settings: ");
            // cacheExpiration is compared with the current epoch milliseconds. For example, an
            // expiration of 1000 at a current time of 2000 returns null unless behaviour 3 is
            // requested.
            final long currentTimeMillis = System.currentTimeMillis();
            if (!Ordinals.equal(3, buildTimestamp) && settings.cacheExpiration < currentTimeMillis) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Cached settings have expired.", (Throwable) null);
                }
                return initialSettings;
            }
        } catch (Exception e) {
            exception = e;
            Log.e("FirebaseCrashlytics", "Failed to get cached settings", exception);
            return initialSettings;
        }
        // This second try only logs at VERBOSE (2) and returns. If it throws, the parsed settings
        // are kept in initialSettings and still returned after the error is logged.
        try {
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Returning cached settings.", (Throwable) null);
            }
            return settings;
        } catch (Exception e) {
            exception = e;
            initialSettings = settings;
        }
        Log.e("FirebaseCrashlytics", "Failed to get cached settings", exception);
        return initialSettings;
    }

    /**
     * Kind 3 builds an AppGraph from the holder's context and the resolved factories, and every
     * other kind builds a Core. Some dependencies are wrapped in a CachedFactory over
     * IndexedFactory(13, ...) and handed on unresolved instead of being created now.
     */
    @Override public Object create() {
        switch (this.kind) {
        case 3:
            // For kind 3, source must be an IndexedFactory whose value is a ContextHolder, whereas
            // the default branch reads source as a CachedFactory.
            final ContextHolder holder = (ContextHolder) ((IndexedFactory) this.source).value;
            return new AppGraph(holder.context, (Repository) ((CachedFactory) this.timeSource).create(), (Core) ((CachedFactory) this.cacheStore).create(), new CachedFactory(new IndexedFactory(13, (DeferredSource) this.settingsFactory)), (Coordinator) ((CachedFactory) this.cacheReader).create(), (Recorder) ((CachedFactory) this.delegateTwo).create(), new CachedFactory(new IndexedFactory(13, (CachedFactory) this.delegateThree)), new CachedFactory(new IndexedFactory(13, (CachedFactory) this.delegateFour)), (Reporter) ((CachedFactory) this.delegateFive).create());
        default:
            return new Core((Repository) ((CachedFactory) this.source).create(), new CachedFactory(new IndexedFactory(13, (DeferredSource) this.timeSource)), (Registry) ((CachedFactory) this.cacheStore).create(), (Tracker) ((CachedFactory) this.settingsFactory).create(), (Dispatcher) ((CachedFactory) this.cacheReader).create(), (Monitor) ((CachedFactory) this.delegateTwo).create(), (Scheduler) ((CachedFactory) this.delegateThree).create(), (Notifier) ((CachedFactory) this.delegateFour).create(), (Validator) ((CachedFactory) this.delegateFive).create());
        }
    }

    /**
     * Meaningful only for kind 1, where delegateFour holds the AtomicReference; it returns
     * whatever settings that reference currently holds.
     */
    public Settings getSettings() {
        return (Settings) ((AtomicReference) delegateFour).get();
    }

    /**
     * Stores the nine factories in the slots create() reads. Arguments do not map in order:
     * source2 goes to timeSource and source3 goes to cacheStore.
     */
    public SettingsController(final ObjectFactory source, final ObjectFactory source2, final CachedFactory source3, final ObjectFactory source4, final CachedFactory source5, final CachedFactory source6, final CachedFactory source7, final CachedFactory source8, final CachedFactory source9, final int kind) {
        this.kind=kind;
        this.source = source;
        this.timeSource = source2;
        this.cacheStore = source3;
        this.settingsFactory = source4;
        this.cacheReader = source5;
        this.delegateTwo = source6;
        this.delegateThree = source7;
        this.delegateFour = source8;
        this.delegateFive = source9;
    }

    /**
     * delegateFour is seeded at once with Result.defaultSettings(result), so getSettings returns
     * those defaults until the reference is replaced; delegateFive wraps a new TaskSource in its
     * own AtomicReference.
     */
    public SettingsController(final Context context, final SettingsRequest settingsRequest, final Result result, final SettingsIo cacheStore, final SettingsIo cacheReader, final SettingsClient settingsClient, final DataCollectionPolicy collectionPolicy) {
        this.kind=1;
        this.delegateFour = new AtomicReference();
        this.delegateFive = new AtomicReference(new TaskSource());
        this.source = context;
        this.timeSource = settingsRequest;
        this.settingsFactory = result;
        this.cacheStore = cacheStore;
        this.cacheReader = cacheReader;
        this.delegateTwo = settingsClient;
        this.delegateThree = collectionPolicy;
        ((AtomicReference)this.delegateFour).set(Result.defaultSettings(result));
    }
}
