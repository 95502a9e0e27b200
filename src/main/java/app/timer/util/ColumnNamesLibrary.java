/*
 * Collects static helpers together with a few abstract timer hooks for subclasses. The parcel
 * readers share one protocol. readObjectHeader checks the header and returns the object's end
 * offset. Each field reader decodes its field's size through readSize, reads the value, then jumps
 * to the field's end. checkOverread finally compares the position with that end. Two pairs of
 * static fields persist between calls: the instant-app answer with its application context, and
 * the reflected button-drawable field with its looked-up flag.
 */
package app.timer.util;

import functions.ClickCallback;
import functions.SuspendBlock;

import jvm.Intrinsics;
import jvm.KClassRef;
import jvm.SuspendUtils;
import jvm.ClassReferences;

import tasks.SyncCheckboxTask;
import tasks.ViewTask;

import coroutines.DelayKt;
import coroutines.Failure;

import channels.BufferChannel;
import channels.BufferOverflow;
import channels.ChannelConfig;
import channels.ChannelDefaults;
import channels.OverflowChannel;

import scope.Probe;

import predraw.OneShotPreDraw;

import app.binding.SettingsController;

import support.SqlUtils;
import support.ViewModelProvider;

import text.Strings;

import names.ClassNames;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.lifecycle.ViewModelProvider$Factory;
import androidx.lifecycle.ViewModelStore;

import handles.TimerHandle;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader$ParseException;
import com.google.android.gms.internal.measurement.MeasurementUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import viewmodel.TimerViewModel;

import values.TimeRange;

import collections.CollectionUtils;

import textutil.TextUtils2;

import intrinsics.CoroutineSingletons;

import timer.ChessTimer;
import timer.Increment;

import app.ui2.Animations;

import layout.DelayedClickListener;
import app.ui.layout.InsetsPaddingListener;

import app.media.AppContext;

import compat.CompoundButtonHelper;
import extras.EmptyExtras;
import flags.FeatureFlags;
import sdk.SdkVersions;
import reflect.MethodHolder;
import platform.BuildInfo;
import duration.TimeUnitWrapper;

/**
 * The library statics (GMS SafeParcelReader, kotlinx Channel, Room CursorUtil, ConstraintLayout
 * Debug, ...) and the unused abstract callback API that were merged into ColumnNames. Nothing in
 * the app calls them; this file stays out of the build.
 */
public abstract class ColumnNamesLibrary {


    /**
     * These two are read and written together only inside the synchronized isInstantApp2.
     */
    public static Context cachedContext;
    public static Boolean cachedInstantApp;
    public static boolean buttonDrawableFieldLookedUp;
    public static Field buttonDrawableField;

    /**
     * An id of -1 yields UNDEFINED without a lookup. Any other id goes to getResourceEntryName,
     * which throws for an unknown id.
     */
    public static String getLayoutStateName(int layoutResId, MotionLayout motionLayout) {
        if (layoutResId == -1) {
            return "UNDEFINED";
        }
        return motionLayout.getContext().getResources().getResourceEntryName(layoutResId);
    }

    /**
     * onAttachWindow and onPause do nothing unless overridden. onTimerUpdate, onTimeout and
     * onReset must be implemented by every concrete subclass.
     */
    public void onAttachWindow(Window window) {}

    public abstract void onTimerUpdate(
            TimerHandle timerP1,
            TimerHandle timerP2,
            Window triggeringWindow,
            View settingsButton,
            boolean isGameOver,
            boolean isExpanded);

    public void onPause() {}
    public abstract void onTimeout();
    public abstract void onReset();

    /**
     * Subclasses are not dismissible unless they override this.
     */
    public boolean isDismissible(){
        return false;
    }

    /**
     * A size of 0 returns null. Otherwise the position after the size is saved, and after reading
     * the parser jumps to that position plus the size. This way the Bundle's own byte count does
     * not decide where the next field starts. The four readers below follow the same steps.
     */
    public static Bundle readBundle(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int dataPosition = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        Bundle readBundle = parcel.readBundle();
        parcel.setDataPosition(size + dataPosition);
        return readBundle;
    }

    public static Parcelable readParcelable(Parcel parcel, int header, Parcelable.Creator creator) {
        int size = readSize(parcel, header);
        int dataPosition = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        Parcelable parcelable = (Parcelable) creator.createFromParcel(parcel);
        parcel.setDataPosition(dataPosition + size);
        return parcelable;
    }

    public static String readString(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int dataPosition = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        String value = parcel.readString();
        parcel.setDataPosition(dataPosition + size);
        return value;
    }

    public static Object[] readTypedArray(Parcel parcel, int header, Parcelable.Creator creator) {
        int size = readSize(parcel, header);
        int dataPosition = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        Object[] values = parcel.createTypedArray(creator);
        parcel.setDataPosition(dataPosition + size);
        return values;
    }

    public static ArrayList readTypedList(Parcel parcel, int header, Parcelable.Creator creator) {
        int size = readSize(parcel, header);
        int dataPosition = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        ArrayList list = parcel.createTypedArrayList(creator);
        parcel.setDataPosition(dataPosition + size);
        return list;
    }

    /**
     * Determines whether the current app is running as an "Instant App".
     *
     * <p>The result is cached together with the application context it was computed for.
     *
     * @param context The context of the application. The application context is used for the check.
     * @return {@code true} if the app is run as an Instant App, {@code false} otherwise.
     */
    public static synchronized boolean isInstantApp2(Context context) {
        // The cache matches the application context by identity. Calls from any component of the
        // same app reuse the answer, while a different application context recomputes it.
        Context applicationContext = context.getApplicationContext();
        if (cachedContext != null && cachedInstantApp != null && cachedContext == applicationContext) {
            return cachedInstantApp;
        }
        // If the lookup below throws, the answer stays null, so the next call tries again.
        cachedInstantApp = null; // Reset cache
        if (BuildInfo.isInstantAppApiAvailable()) {
            cachedInstantApp = applicationContext.getPackageManager().isInstantApp();
        } else {
            // Fallback to ClassLoader check if PackageManager.isInstantApp() is not available.
            try {
                // Without the PackageManager query, the presence of the instant apps runtime class
                // on this context's class loader is taken as the answer.
                context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                cachedInstantApp = true;
            } catch (ClassNotFoundException e) {
                cachedInstantApp = false;
            }
        }
        cachedContext = applicationContext;
        return cachedInstantApp;
    }

    /**
     * Picks the channel type from the capacity and the overflow policy. For example, Channel(-1,
     * 0, SUSPEND) gives a one-slot OverflowChannel that drops the oldest element. Channel(0, 0,
     * DROP_OLDEST) gives a one-slot OverflowChannel with that policy, and Channel(5, 0, SUSPEND)
     * gives a BufferChannel of 5. A capacity of -1 with any other policy throws.
     */
    public static BufferChannel Channel(int capacity, int flags, BufferOverflow ignore) {
        BufferOverflow suspend = BufferOverflow.SUSPEND;
        // Flag bit 2 replaces whatever policy was passed with SUSPEND.
        if((flags & 2) != 0)
            ignore = suspend;
        BufferChannel buffer;
        if (capacity != -2) {
            if (capacity == -1) {
                if (ignore != suspend) {
                    throw new IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow");
                } else {
                    return new OverflowChannel(1, BufferOverflow.DROP_OLDEST, null);
                }
            } else if (capacity == 0) {
                if(ignore == suspend){
                    return new BufferChannel(0, null);

                }else{
                    return new OverflowChannel(1, ignore, null);

                }
            } else {
                // Integer.MAX_VALUE ignores the policy and always builds a BufferChannel.
                if (capacity == Integer.MAX_VALUE) {
                    return new BufferChannel(Integer.MAX_VALUE, null);
                }
                if(ignore == suspend){
                    return new BufferChannel(capacity, null);

                }else{
                    return new OverflowChannel(capacity, ignore, null);

                }

            }
        } else if (ignore == suspend) {
            Object instance = BufferChannel.sharedState;
            ChannelConfig.Factory.getClass();
            // A capacity of -2 with SUSPEND takes ChannelDefaults.defaultCapacity; with any other
            // policy it becomes a one-slot OverflowChannel.
            int defaultCapacity = ChannelDefaults.defaultCapacity;
            buffer = new BufferChannel(defaultCapacity, null);
        } else {
            buffer = new OverflowChannel(1, ignore, null);
        }
        return buffer;
    }

    /**
     * Reads the header int and its size, and requires the header's low 16 bits to match the object
     * header id. Example: a position of 8 after the size and a size of 40 give an end of 48. That
     * end is valid only if the parcel holds at least 48 bytes.
     */
    public static int readObjectHeader(Parcel parcel) {
        int readInt = parcel.readInt();
        int readSize = readSize(parcel, readInt);
        int dataPosition = parcel.dataPosition();
        if (((char) readInt) != 20293) { // 0x4F45 object header id
            String hexString = Integer.toHexString(readInt);
            throw new SafeParcelReader$ParseException("Expected object header. Got 0x".concat(String.valueOf(hexString)), parcel);
        } else {
            int end = readSize + dataPosition;
            // An end below the start means the int sum overflowed. An end past dataSize means the
            // size claims more bytes than the parcel holds.
            if (end < dataPosition || end > parcel.dataSize()) {
                throw new SafeParcelReader$ParseException(TextUtils2.formatRange(dataPosition, end, "Size read is invalid start=", " end="), parcel);
            }
            return end;
        }
    }

    /**
     * The same object is skipped, because Throwable.addSuppressed rejects self-suppression. With
     * an unknown SDK, or SDK 19 and up, the method is called directly. Older versions use the
     * reflected MethodHolder method, or do nothing when it is null.
     */
    public static void addSuppressed(Throwable error, Throwable exception) {
        try {
            Intrinsics.checkNotNullParameter("<this>", error);
            Intrinsics.checkNotNullParameter("exception", exception);
            if (error != exception) {
                Integer sdk = SdkVersions.sdkInt;
                if (sdk == null || sdk.intValue() >= 19) {
                    error.addSuppressed(exception);
                    return;
                }
                Method method = MethodHolder.addSuppressedMethod;
                if (method != null) {
                    method.invoke(error, exception);
                }
            }
        } catch (Throwable thrown) {
            // Every failure, including null-parameter and reflection errors, is thrown again
            // unchanged.
            throw rethrow(thrown);
        }
    }

    /**
     * Unlike readAndCheckSize, this compares readInt as given; no size is decoded or read from the
     * parcel.
     */
    public static void checkExpectedSize(Parcel parcel, int readInt, int expectedSize) {
        if (readInt != expectedSize) {
            String hexString = Integer.toHexString(readInt);
            StringBuilder message = new StringBuilder("Expected size ").append(expectedSize).append(" got ").append(readInt).append(" (0x");
            throw new SafeParcelReader$ParseException(TextUtils2.concatBuilder(message, hexString, ")"), parcel);
        }
    }

    public static final long convertTime(long duration, TimeUnitWrapper sourceUnit, TimeUnitWrapper targetUnit) {
        Intrinsics.checkNotNullParameter("sourceUnit", sourceUnit);
        Intrinsics.checkNotNullParameter("targetUnit", targetUnit);
        return targetUnit.unit.convert(duration, sourceUnit.unit);
    }

    /**
     * The size goes through readSize first, so an extended size takes one more int from the parcel
     * before the comparison.
     */
    public static void readAndCheckSize(Parcel parcel, int readInt, int expectedSize) {
        int readSize = readSize(parcel, readInt);
        if (readSize != expectedSize) {
            String hexString = Integer.toHexString(readSize);
            StringBuilder message = new StringBuilder("Expected size ").append(expectedSize).append(" got ").append(readSize).append(" (0x");
            throw new SafeParcelReader$ParseException(TextUtils2.concatBuilder(message, hexString, ")"), parcel);
        }
    }

    /**
     * Multiplies by a constant, rotates left by 15 bits and multiplies again. The products are
     * taken in long and cast back to int, which keeps only the low 32 bits, just as int overflow
     * would.
     */
    public static int mixBits(int value) {
        return (int) (Integer.rotateLeft((int) (value * -862048943L), 15) * 461845907L);
    }

    /**
     * Runs block directly, and a thrown exception becomes a Failure result. A COROUTINE_SUSPENDED
     * result is returned as is. Any other result goes to completion: if resumeProbe gives
     * UNINITIALIZED, the suspended marker is returned. Otherwise completion is completed, and a
     * Failure is thrown or the value is unwrapped and returned.
     */
    public static final Object runCoroutineUnintercepted(Probe completion, Probe receiver, SuspendBlock block) {
        try {
            Object result;
            try {
                SuspendUtils.markSuspend(2, block);
                result = block.invoke(receiver, completion);
            } catch (Throwable thrown) {
                result = new Failure(thrown, false);
            }
            Object bufferPROBE = CoroutineSingletons.COROUTINE_SUSPENDED;
            if (result != bufferPROBE) {
                Object resumeProbe = completion.resumeProbe(result);
                if (resumeProbe != DelayKt.UNINITIALIZED) {
                    completion.completeProbe();
                    if(resumeProbe instanceof Failure)
                        throw ((Failure) resumeProbe).exception;
                    else
                        return DelayKt.unwrapResult(resumeProbe);
                }
            }
            return bufferPROBE;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The field must be exactly 4 bytes, and any nonzero int reads as true.
     */
    public static boolean readBoolean(Parcel in, int value) {
        readAndCheckSize(in, value, 4);
        return in.readInt() != 0;
    }

    /**
     * readInt and readLong require fields of exactly 4 and 8 bytes, and throw a ParseException
     * otherwise.
     */
    public static int readInt(Parcel parcel, int readInt){
        readAndCheckSize(parcel, readInt, 4);
        return parcel.readInt();
    }

    public static long readLong(Parcel in, int value) {
        readAndCheckSize(in, value, 8);
        return in.readLong();
    }

    /**
     * The header's upper 16 bits carry the size, unless they are all ones; then the real size
     * follows as the next int. Example: header 0x000C0003 gives a size of 12 with no extra read.
     * Header 0xFFFF0003 reads the size from the parcel and moves past it.
     */
    public static int readSize(Parcel parcel, int readInt) {
        if ((readInt & -65536) != -65536) {
            return (char) (readInt >> 16);
        }
        return parcel.readInt();
    }

    /**
     * Jumps over the field's bytes without reading any of them, for short and extended sizes
     * alike.
     */
    public static void skipField(Parcel parcel, int readInt){
        int readSize = readSize(parcel, readInt);
        int dataPosition = parcel.dataPosition();
        parcel.setDataPosition(dataPosition + readSize);
    }

    /**
     * The cast to T is erased at runtime, so the original Throwable escapes unchanged, checked or
     * not. The RuntimeException return type only lets callers write throw rethrow(e); the method
     * never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }

    /**
     * Called after the last field, with the end from readObjectHeader. A position short of end
     * throws, just as one past it does.
     */
    public static void checkOverread(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new SafeParcelReader$ParseException(MeasurementUtils.formatMessage("Overread allowed size end=", end), parcel);
        }
    }

    public static Drawable getButtonDrawable(CompoundButton buttonView) {
        // From API 23 the drawable comes from CompoundButtonHelper. Earlier versions try the
        // private mButtonDrawable field by reflection. They log and return null when the field is
        // missing or cannot be read.
        if (Build.VERSION.SDK_INT >= 23) {
            return CompoundButtonHelper.getDrawable(buttonView);
        }
        if (!buttonDrawableFieldLookedUp) {
            try {
                buttonDrawableField = CompoundButton.class.getDeclaredField("mButtonDrawable");
                ColumnNames.buttonDrawableField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                Log.i("CompoundButtonCompat", "Failed to retrieve mButtonDrawable field", e);
            }
            ColumnNames.buttonDrawableFieldLookedUp = true;
        }
        if (ColumnNames.buttonDrawableField != null) {
            try {
                return (Drawable) buttonDrawableField.get(buttonView);
            } catch (IllegalAccessException e) {
                Log.i("CompoundButtonCompat", "Failed to get button drawable via reflection", e);
                ColumnNames.buttonDrawableField = null;
            }
        }
        return null;
    }

    /**
     * Lookup order: the exact name, then the name in backticks. Then, on API 25 and below, any
     * column whose name ends in .name, or that starts with a backtick and ends in .name followed
     * by a backtick. Example: name id with columns [t.id] fails the first two steps. It matches
     * t.id at index 0 on API 25, since t.id's length of 4 reaches the name length plus 2.
     */
    public static final int getColumnIndexOrThrow(Cursor c, String name) {
        Intrinsics.checkNotNullParameter("c", c);
        int columnIndex = c.getColumnIndex(name);
        if (columnIndex >= 0) {
            return columnIndex;
        }
        int idx = c.getColumnIndex("`" + name + "`");
        if (idx >= 0) {
            return idx;
        }
        // An empty name skips the suffix search and goes straight to the error.
        if (Build.VERSION.SDK_INT <= 25 && name.length() != 0) {
            String[] columnNames = c.getColumnNames();
            Intrinsics.checkNotNullExpressionValue("columnNames", columnNames);
            String suffix = ".".concat(name);
            String backQuoteSuffix = "." + name + "`";
            int currentIndex = 0;
            for (String candidate : columnNames) {
                int currentCheckIndex = currentIndex + 1;
                if (candidate.length() >= name.length() + 2 && (Strings.endsWith(candidate, suffix) || (candidate.charAt(0) == '`' && Strings.endsWith(candidate, backQuoteSuffix)))) {
                    return currentIndex;
                }
                currentIndex = currentCheckIndex;
            }
        }
        String str;
        try {
            String[] columnNames = c.getColumnNames();
            Intrinsics.checkNotNullExpressionValue("c.columnNames", columnNames);
            StringBuilder sb = new StringBuilder();
            sb.append((CharSequence) "");
            int count = 0;
            for (String column : columnNames) {
                count++;
                if (count > 1) {
                    sb.append((CharSequence) ", ");
                }
                SqlUtils.appendEscaped(sb, column, null);
            }
            sb.append((CharSequence) "");
            str = sb.toString();
        } catch (Exception e) {
            Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e);
            str = "unknown";
        }
        throw new IllegalArgumentException("column '" + name + "' does not exist. Available columns: " + str);
    }

    /**
     * Builds a provider over owner with TimerViewModel.Factory and empty creation extras. It then
     * asks for TimerViewModel under the default-key prefix plus the full class name, so calls on
     * the same store use the same key.
     */
    public static TimerViewModel provideViewModel(ViewModelStore owner) {
        ViewModelProvider$Factory factory = TimerViewModel.Factory;
        EmptyExtras extras = EmptyExtras.INSTANCE;
        Intrinsics.checkNotNullParameter("defaultCreationExtras", extras);

        ViewModelProvider vmp = new ViewModelProvider(
                owner, factory, extras);

        KClassRef databaseRef = ClassReferences.getKotlinClass(TimerViewModel.class);
        String className = ClassNames.getJavaClassFullName(databaseRef);
        if (className == null) throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        return (TimerViewModel) vmp.get(databaseRef, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));
    }

    public static String getCallerLocation() {
        StackTraceElement element = new Throwable().getStackTrace()[1];
        StringBuilder sb = new StringBuilder(".(");
        sb.append(element.getFileName());
        sb.append(":");
        sb.append(element.getLineNumber());
        sb.append(") ");
        sb.append(element.getMethodName());
        sb.append("()");
        return sb.toString();
    }

    public static String getCallerFileLocation() {
        StackTraceElement element = new Throwable().getStackTrace()[1];
        StringBuilder sb = new StringBuilder(".(");
        sb.append(element.getFileName());
        sb.append(":");
        sb.append(element.getLineNumber());
        sb.append(")");
        return sb.toString();
    }

    /**
     * Any failure, such as a view without an id, returns UNKNOWN instead of throwing.
     */
    public static String getViewResourceName(View v) {
        try {
            return v.getContext().getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return "UNKNOWN";
        }
    }

    /**
     * An id of -1 returns UNKNOWN without a lookup. An id the resources cannot resolve returns a
     * string built from ? and the id.
     */
    public static String getResourceNameSafe(Context ctx, int resId) {
        try {
            if (resId != -1) {
                return ctx.getResources().getResourceEntryName(resId);
            } else return "UNKNOWN";
        } catch (Exception e) {
            return MeasurementUtils.formatMessage("?", resId);
        }
    }
}
