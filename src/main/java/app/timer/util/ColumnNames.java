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
 * Base for timer callbacks that subclasses implement, plus static helpers. Its static fields are
 * process-wide caches shared by every caller.
 */
public abstract class ColumnNames {

    public static Context cachedContext;
    public static Boolean cachedInstantApp;
    public static boolean buttonDrawableFieldLookedUp;
    public static Field buttonDrawableField;

    /**
     * -1 returns "UNDEFINED" without a lookup. Any other id must exist, or getResourceEntryName
     * throws.
     */
    public static String getLayoutStateName(int layoutResId, MotionLayout motionLayout) {
        if (layoutResId == -1) {
            return "UNDEFINED";
        }
        return motionLayout.getContext().getResources().getResourceEntryName(layoutResId);
    }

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
     * Defaults to false. Subclasses override this to allow dismissal.
     */
    public boolean isDismissible(){
        return false;
    }

    /**
     * The delay is read from resources on every call. The listener keeps references to the view
     * and the callback.
     */
    public static void setClickListenerWithDelay(View view, ClickCallback callback){
        long delayTime = AppContext.resources.getInteger(R.integer.button_click_ms_delay);
        Intrinsics.checkNotNullParameter("<this>", view);
        view.setOnClickListener(new DelayedClickListener(view, callback, delayTime));
    }
    /**
     * Input type 0 means the view accepts no text input.
     */
    public static boolean hasInputType(EditText view) {
        return view.getInputType() != 0;
    }

    public static void applyInsetsListener(
            View view,
            double left,
            double top,
            double right,
            boolean ignore,
            boolean consume,
            boolean bottom,
            boolean applyBottom,
            int mask) {

        // Bit 2 does not take a caller value: it selects 1.0 or 0.0
        double extra = (mask & 2) != 0 ? 1.0 : 0.0;
        if ((mask & 1) != 0) left = 1.0;
        if ((mask & 4) != 0) top = 1.0;
        if ((mask & 8) != 0) right = 1.0;
        if ((mask & 0x10) != 0) ignore = false;
        if ((mask & 0x40) != 0) consume = false;
        if ((mask & 0x80) != 0) bottom = false;
        if ((mask & 0x100) != 0) applyBottom = false;

        Intrinsics.checkNotNullParameter("<this>", view);
        // Without the flag, no listener is installed and any existing one stays in place.
        if (FeatureFlags.enabled) {
            // InsetsPaddingListener takes ignore first and top before left, which differs from
            // this method's parameter order. Keep the mapping when editing either side.
            view.setOnApplyWindowInsetsListener(
                    new InsetsPaddingListener(ignore, top, left, right, extra, consume, bottom, applyBottom, false));
        }
    }

    /**
     * GONE also removes the views from layout, unlike setInvisible, which keeps their space.
     */
    public static final void setGone(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }

    public static final void setInvisible(View... views) {
        for (View view : views) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A zero size yields null without moving the parcel. Otherwise the position is set to start +
     * size after reading, so the next field is found even if the reader consumed a different
     * number of bytes than declared. The same pattern is used by the readers below.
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
        Context applicationContext = context.getApplicationContext();
        if (cachedContext != null && cachedInstantApp != null && cachedContext == applicationContext) {
            return cachedInstantApp;
        }
        cachedInstantApp = null; // Reset cache
        if (BuildInfo.isInstantAppApiAvailable()) {
            cachedInstantApp = applicationContext.getPackageManager().isInstantApp();
        } else {
            // Fallback to ClassLoader check if PackageManager.isInstantApp() is not available.
            try {
                // The class is loaded through the passed context's class loader, not the
                // application context's.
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
     * When the checkbox is checked, one field supplies both values. Otherwise timeSource gives the
     * first value and cacheStore the second. This field mapping must match saveTimerState and
     * restoreTimerState.
     */
    public static final TimeRange getTimeRangeFromViews(SettingsController views){
        Intrinsics.checkNotNullParameter("<this>", views);
        TimeRange timeRange;
        if(((AppCompatCheckBox) views.source).isChecked()){
            long milliseconds = parseTimeToMillis(((AppCompatTextView)views.settingsFactory).getText().toString());
            timeRange = new TimeRange(milliseconds,milliseconds);
        }else{
            long maxMillis = parseTimeToMillis(((AppCompatTextView)views.timeSource).getText().toString());
            long increMillis = parseTimeToMillis(((AppCompatTextView) views.cacheStore).getText().toString());
            timeRange = new TimeRange(maxMillis,increMillis);
        }
        return timeRange;
    }

    /**
     * Keys are prefix + Increment or Player + SameAmount, and time1 to time3 map to timeSource,
     * cacheStore and settingsFactory. restoreTimerState must read the same keys. Nothing is saved
     * when both isIncrement and game are true.
     */
    public static final void saveTimerState(SettingsController views, Bundle outState, String timerGroupPrefix, boolean isIncrement, boolean game) {
        if (isIncrement && game) {
            return;
        }
        outState.putBoolean(
                MeasurementUtils.keyOf(timerGroupPrefix, isIncrement ? "Increment" : "Player", "SameAmount"),
                ((AppCompatCheckBox) views.source).isChecked()
        );
        String baseTimeKey = MeasurementUtils.keyOf(timerGroupPrefix, isIncrement ? "Increment" : "Player", "time");
        for (int i = 1; i <= 3; i++) {
            String value;
            switch (i) {
                case 1:
                    value = ((AppCompatTextView) views.timeSource).getText().toString();
                    break;
                case 2:
                    value = ((AppCompatTextView) views.cacheStore).getText().toString();
                    break;
                case 3:
                    value = ((AppCompatTextView) views.settingsFactory).getText().toString();
                    break;
                default:
                    value = ((AppCompatTextView) views.settingsFactory).getText().toString();
            }
            outState.putString(baseTimeKey + i, value);
        }
    }

    /**
     * Returns the middle part of H:M:S or the first part of M:S, capped at 59, e.g. "1:75:00"
     * gives 59. A single-part string gives 0.
     */
    public static final int parseMinutes(String timeStr) {
        Intrinsics.checkNotNullParameter("time", timeStr);
        if (timeStr.length() == 0) {
            return 0;
        }
        Iterable<String> timeParts = Strings.split(timeStr, new String[]{":"});
        ArrayList<Integer> parsedValues = new ArrayList<>(CollectionUtils.sizeOrDefault(timeParts, 10));
        for (String part : timeParts) {
            int val = Integer.parseInt(part);
            parsedValues.add(val);
        }
        int minutes = 0; // Default to 0 minutes if format is unexpected
        if (parsedValues.size() == 3) { // Format "H:M:S"
            minutes = parsedValues.get(1).intValue();
        } else if (parsedValues.size() == 2) { // Format "M:S"
            minutes = parsedValues.get(0).intValue();
        }
        if (minutes > 59) {
            minutes = 59;
        }
        return minutes;
    }

    /**
     * Takes the text after the last colon, or the whole string if there is none, capped at 59,
     * e.g. "2:75" gives 59. A non-numeric part throws NumberFormatException.
     */
    public static final int parseSeconds(String timeStr) {
        if (timeStr.length() == 0) {
            return 0;
        }
        // (6 & 2) is always non-zero, so the search for the colon starts at the last character.
        int index = (6 & 2) != 0 ? Strings.lastIndex(timeStr) : 0;
        Intrinsics.checkNotNullParameter("<this>", timeStr);
        Intrinsics.checkNotNullParameter("string", ":");
        int lastColonIdx = timeStr.lastIndexOf(":", index);
        String secPart = timeStr;
        if (lastColonIdx != -1) {
            secPart = timeStr.substring(lastColonIdx + 1, timeStr.length());
            Intrinsics.checkNotNullExpressionValue("substring(...)", secPart);
        }
        int secondsVal = Integer.parseInt(secPart);
        if (secondsVal > 59) {
            secondsVal = 59;
        }
        return secondsVal;
    }

    /**
     * Hours come only from three-part strings and are not capped. "5:00" gives 0.
     */
    public static final int parseHours(String timeStr) {
        Intrinsics.checkNotNullParameter("time", timeStr);
        if (timeStr.length() == 0) {
            return 0;
        }
        Iterable<String> timeParts = Strings.split(timeStr, new String[]{":"});
        ArrayList<Integer> parsedValues = new ArrayList<>(CollectionUtils.sizeOrDefault(timeParts, 10));
        for (String part : timeParts) {
            int val = Integer.parseInt(part);
            parsedValues.add(val);
        }
        int hours = 0; // Default to 0 hours
        if (parsedValues.size() == 3) { // Format "H:M:S"
            hours = parsedValues.get(0).intValue();
        }
        return hours;
    }

    public static final void enableAll(View... views) {
        for (View view : views) {
            enable(view);
        }
    }

    public static final void disableAll(View... views) {
        for (View view : views) {
            disable(view);
        }
    }

    /**
     * ObjectAnimator with a single value starts from the view's current alpha, so repeated calls
     * continue from wherever the last animation stopped.
     */
    public static final ObjectAnimator createAlphaAnimator(View view, float targetAlpha) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, targetAlpha);
        animator.setDuration(Animations.getDurationMillis());
        return animator;
    }

    /**
     * Accepts SS, MM:SS or HH:MM:SS with no clamping, e.g. "1:02:03" gives 3,723,000 ms and "90"
     * gives 90,000 ms. A non-numeric part throws NumberFormatException, and four or more parts
     * throw IllegalArgumentException.
     */
    public static final long parseTimeToMillis(String timeString) {
        Intrinsics.checkNotNullParameter("timeToConvert", timeString);
        Iterable<String> timeParts = Strings.split(timeString, new String[]{":"});
        ArrayList<Long> parsedLongs = new ArrayList<>(CollectionUtils.sizeOrDefault(timeParts, 10));
        for (String part : timeParts) {
            long val = Long.parseLong(part);
            parsedLongs.add(val);
        }
        int partCount = parsedLongs.size();
        long totalMillis;

        if (partCount == 1) { // SS
            totalMillis = parsedLongs.get(0) * 1000L;
        } else if (partCount == 2) { // MM:SS
            totalMillis = parsedLongs.get(0) * 60L * 1000L; // Minutes to Millis
            totalMillis += parsedLongs.get(1) * 1000L;      // Seconds to Millis
        } else if (partCount == 3) { // HH:MM:SS
            totalMillis = parsedLongs.get(0) * 60L * 60L * 1000L; // Hours to Millis
            totalMillis += parsedLongs.get(1) * 60L * 1000L;        // Minutes to Millis
            totalMillis += parsedLongs.get(2) * 1000L;              // Seconds to Millis
        } else {
            throw new IllegalArgumentException("Invalid time string format: " + timeString);
        }
        return totalMillis;
    }

    public static final String quoteString(String name) {
        return TextUtils2.concatThree("'",name,"'");
    }

    /**
     * Bit 2 of flags forces SUSPEND and discards the passed overflow policy. Capacity -2 uses
     * ChannelDefaults.defaultCapacity, -1 always means one slot with DROP_OLDEST, and 0 with a
     * non-suspend policy becomes a one-slot overflow channel.
     */
    public static BufferChannel Channel(int capacity, int flags, BufferOverflow ignore) {
        BufferOverflow suspend = BufferOverflow.SUSPEND;
        if((flags & 2) != 0)
            ignore = suspend;
        BufferChannel buffer;
        if (capacity != -2) {
            // Capacity -1 accepts only SUSPEND. Any other policy throws rather than being silently
            // replaced by DROP_OLDEST.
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
                // Integer.MAX_VALUE always yields a plain buffered channel, whatever the overflow
                // policy.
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
            int defaultCapacity = ChannelDefaults.defaultCapacity;
            buffer = new BufferChannel(defaultCapacity, null);
        } else {
            buffer = new OverflowChannel(1, ignore, null);
        }
        return buffer;
    }

    /**
     * Reads an object header and returns the absolute end position of its payload, which
     * checkOverread later compares against. Only the low 16 bits are checked against the header
     * id; the upper bits carry the size as in readSize.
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
            // end < dataPosition catches int overflow from a huge size, and end > dataSize rejects
            // payloads that run past the parcel. Either case throws instead of seeking.
            if (end < dataPosition || end > parcel.dataSize()) {
                throw new SafeParcelReader$ParseException(TextUtils2.formatRange(dataPosition, end, "Size read is invalid start=", " end="), parcel);
            }
            return end;
        }
    }

    /**
     * Self-suppression is skipped because Throwable.addSuppressed rejects it. A null SDK value is
     * treated as modern. Below 19, reflection is used, and the exception is dropped if the method
     * is absent.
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
            throw rethrow(thrown);
        }
    }

    public static final void setVisibleOrGone(View $this$setVisible, boolean show) {
        Intrinsics.checkNotNullParameter("<this>", $this$setVisible);
        $this$setVisible.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Compares readInt directly without decoding it through readSize. readAndCheckSize is the
     * decoding variant.
     */
    public static void checkExpectedSize(Parcel parcel, int readInt, int expectedSize) {
        if (readInt != expectedSize) {
            String hexString = Integer.toHexString(readInt);
            StringBuilder message = new StringBuilder("Expected size ").append(expectedSize).append(" got ").append(readInt).append(" (0x");
            throw new SafeParcelReader$ParseException(TextUtils2.concatBuilder(message, hexString, ")"), parcel);
        }
    }

    public static final void setVisible(View... vararg) {
        for (View $this$setVisible : vararg) {
            $this$setVisible.setVisibility(View.VISIBLE);
        }
    }

    public static final long convertTime(long duration, TimeUnitWrapper sourceUnit, TimeUnitWrapper targetUnit) {
        Intrinsics.checkNotNullParameter("sourceUnit", sourceUnit);
        Intrinsics.checkNotNullParameter("targetUnit", targetUnit);
        return targetUnit.unit.convert(duration, sourceUnit.unit);
    }

    /**
     * Decodes the size through readSize first, so long-form headers consume their extra int here.
     * A mismatch throws with the size in decimal and hex.
     */
    public static void readAndCheckSize(Parcel parcel, int readInt, int expectedSize) {
        int readSize = readSize(parcel, readInt);
        if (readSize != expectedSize) {
            String hexString = Integer.toHexString(readSize);
            StringBuilder message = new StringBuilder("Expected size ").append(expectedSize).append(" got ").append(readSize).append(" (0x");
            throw new SafeParcelReader$ParseException(TextUtils2.concatBuilder(message, hexString, ")"), parcel);
        }
    }

    public static final void enable(View $this$enable){
        Intrinsics.checkNotNullParameter("<this>", $this$enable);
        $this$enable.setEnabled(true);
    }

    public static int mixBits(int value) {
        return (int) (Integer.rotateLeft((int) (value * -862048943L), 15) * 461845907L);
    }

    /**
     * Runs the block directly. Its exceptions become a Failure. If the block suspends, or
     * completion returns UNINITIALIZED, the suspended marker is returned. Otherwise completion is
     * finished and the result is returned or its exception thrown.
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
     * The payload must be exactly 4 bytes. Any non-zero int reads as true.
     */
    public static boolean readBoolean(Parcel in, int value) {
        readAndCheckSize(in, value, 4);
        return in.readInt() != 0;
    }

    public static int readInt(Parcel parcel, int readInt){
        readAndCheckSize(parcel, readInt, 4);
        return parcel.readInt();
    }

    /**
     * The payload must be exactly 8 bytes, or a ParseException is thrown before anything is read.
     */
    public static long readLong(Parcel in, int value) {
        readAndCheckSize(in, value, 8);
        return in.readLong();
    }

    /**
     * Decodes a field header. When the upper 16 bits are all ones, the size is stored as a
     * separate int that follows, and reading it advances the parcel. Otherwise the size is the
     * upper 16 bits as an unsigned value, e.g. header 0x00080003 gives size 8 and reads nothing
     * more.
     */
    public static int readSize(Parcel parcel, int readInt) {
        if ((readInt & -65536) != -65536) {
            return (char) (readInt >> 16);
        }
        return parcel.readInt();
    }

    /**
     * Moves past the payload without interpreting it. For a long-form header, readSize has already
     * consumed the size int, so only the payload is skipped.
     */
    public static void skipField(Parcel parcel, int readInt){
        int readSize = readSize(parcel, readInt);
        int dataPosition = parcel.dataPosition();
        parcel.setDataPosition(dataPosition + readSize);
    }

    /**
     * Rethrows any throwable, checked ones included, without wrapping. The declared return type
     * only lets callers write "throw rethrow(e)".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }

    /**
     * The payload must be consumed exactly up to the end returned by readObjectHeader. Stopping
     * short or reading past it both throw.
     */
    public static void checkOverread(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new SafeParcelReader$ParseException(MeasurementUtils.formatMessage("Overread allowed size end=", end), parcel);
        }
    }

    public static final void disable(View $this$disable){
        Intrinsics.checkNotNullParameter("<this>", $this$disable);
        $this$disable.setEnabled(false);
    }

    /**
     * On API 23 and above the helper is used. Below that, the private field is looked up once. The
     * looked-up flag is set even when the lookup fails, so it is not retried, and an access
     * failure clears the field so later calls return null directly.
     */
    public static Drawable getButtonDrawable(CompoundButton buttonView) {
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
     * Lookup order: exact name, then the backticked name, then on API 25 and below a suffix match
     * on ".name" or ".name`" for a backtick-prefixed column. The length check requires at least
     * one character plus the dot before the name.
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
        // If listing the columns fails, the message says "unknown" rather than losing the original
        // missing-column error.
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

    public static TimerViewModel provideViewModel(ViewModelStore owner) {
        ViewModelProvider$Factory factory = TimerViewModel.Factory;
        EmptyExtras extras = EmptyExtras.INSTANCE;
        Intrinsics.checkNotNullParameter("defaultCreationExtras", extras);

        ViewModelProvider vmp = new ViewModelProvider(
                owner, factory, extras);

        KClassRef databaseRef = ClassReferences.getKotlinClass(TimerViewModel.class);
        String className = ClassNames.getJavaClassFullName(databaseRef);
        if (className == null) throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        // The key has the same shape as ViewModelProvider's default key, so this returns the same
        // instance as a default get for TimerViewModel on the same store.
        return (TimerViewModel) vmp.get(databaseRef, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));
    }

    /**
     * If both increments are zero, the time views are hidden. Equal increments use the same-amount
     * layout, and unequal ones fill timeSource from increment1 and cacheStore from increment2.
     */
    public static final void updateTimerViews(SettingsController timerViews,
                                        ChessTimer chessTimer) {
        Increment i1 = chessTimer.increment1;
        long inc = i1.increment_interval;

        MotionLayout motionLayout = (MotionLayout) timerViews.delegateFive;
        Increment i2 = chessTimer.increment2;
        if (inc == 0 && i2.increment_interval == 0) {
            motionLayout.transitionToState(R.id.set_views_GONE);
        } else {
            AppCompatTextView increment = (AppCompatTextView) timerViews.delegateFour;
            increment.setAlpha(1.0F);
            AppCompatCheckBox source = (AppCompatCheckBox) timerViews.source;
            source.setAlpha(1.0F);

            if (i1.equals(i2)) {
                source.setChecked(true);
                motionLayout.transitionToState(R.id.set_same_amount_time);
                // Hours are not wrapped, e.g. 3,723,000 ms formats as "1:02:03" and 90,000 ms as
                // "1:30".
                int seconds = (int) (inc / 1000 % 60);
                int minutes = (int) (inc / 60000 % 60);
                int hours = (int) (inc / 3600000);
                String formattedIncrement;
                if (hours > 0) {
                    formattedIncrement = String.format("%d:%02d:%02d", hours, minutes, seconds);
                } else {
                    formattedIncrement = String.format("%d:%02d", minutes, seconds);
                }
                ((AppCompatTextView) timerViews.settingsFactory).setText(formattedIncrement);
            } else {
                motionLayout.transitionToState(R.id.set_single_amount_time);
                // Format from increment_interval for main time string
                int seconds = (int) (inc / 1000 % 60);
                int minutes = (int) (inc / 60000 % 60);
                int hours = (int) (inc / 3600000);
                String formattedTime;
                if (hours > 0) {
                    formattedTime = String.format("%d:%02d:%02d", hours, minutes, seconds);
                } else {
                    formattedTime = String.format("%d:%02d", minutes, seconds);
                }
                ((AppCompatTextView) timerViews.timeSource).setText(formattedTime);

                // Format from the second increment's interval
                int secondsInc = (int) (i2.increment_interval / 1000 % 60);
                int minutesInc = (int) (i2.increment_interval / 60000 % 60);
                int hoursInc = (int) (i2.increment_interval / 3600000);
                String formattedIncrementTime;
                if (hoursInc > 0) {
                    formattedIncrementTime = String.format("%d:%02d:%02d", hoursInc, minutesInc, secondsInc);
                } else {
                    formattedIncrementTime = String.format("%d:%02d", minutesInc, secondsInc);
                }
                ((AppCompatTextView) timerViews.cacheStore).setText(formattedIncrementTime);
            }
        }
    }

    public static final void setNotClickable(View... vars) {
        Intrinsics.checkNotNullParameter("views", vars);
        for (View view : vars) {
            view.setClickable(false);
        }
    }

    public static final void restoreTimerState(
            SettingsController timerViews,
            Bundle savedState,
            String timerGroupPrefix,
            boolean isIncrement,
            boolean game) {
        Intrinsics.checkNotNullParameter("savedState", savedState);

        MotionLayout motionLayout = (MotionLayout) timerViews.delegateFive;
        // This pairs with the early return in saveTimerState: no saved keys exist for this case,
        // so the views are set by a pre-draw task instead.
        if (isIncrement && game) {
            OneShotPreDraw.add(motionLayout, new ViewTask(motionLayout, timerViews, 12, false));
            return;
        }
        boolean isSameAmount = savedState.getBoolean(
                timerGroupPrefix + (isIncrement ? "Increment" : "Player") + "SameAmount"
        );

        // jumpToState applies the state without the animation that transitionToState would run.
        // The checkbox is set in a pre-draw task.
        motionLayout.jumpToState(isSameAmount ? R.id.set_same_amount_time : R.id.set_single_amount_time);

        AppCompatCheckBox checkBox = (AppCompatCheckBox) timerViews.source;
        OneShotPreDraw.add(checkBox, new SyncCheckboxTask(checkBox, timerViews, isSameAmount));
        String baseTimeKey = MeasurementUtils.keyOf(timerGroupPrefix, isIncrement ? "Increment" : "Player", "time");
        String defaultTimeValue = AppContext.getString2(R.string.default_set_time);
        for (int i = 1; i <= 3; i++) {
            String savedTime = savedState.getString(baseTimeKey + i);
            // A missing key, e.g. a first launch, falls back to the default_set_time resource.
            String timeToSet = savedTime != null ? savedTime : defaultTimeValue;

            switch(i) {
                case 1: ((AppCompatTextView) timerViews.timeSource).setText(timeToSet);       break;
                case 2: ((AppCompatTextView) timerViews.cacheStore).setText(timeToSet); break;
                case 3: ((AppCompatTextView) timerViews.settingsFactory).setText(timeToSet); break;
                default: break;
            }
        }
    }

    /**
     * Equal player times fill only settingsFactory. Otherwise player 1 goes to timeSource and
     * player 2 to cacheStore, with the same H:MM:SS or M:SS format as updateTimerViews.
     */
    public static final void populateChessTimer(SettingsController timerViews, ChessTimer chessTimerToPopulate) {
        Intrinsics.checkNotNullParameter("chessTimerToPopulate", chessTimerToPopulate);

        MotionLayout motionLayout = (MotionLayout) timerViews.delegateFive;
        long player2Millis = chessTimerToPopulate.play2Mill;
        long player1Millis = chessTimerToPopulate.play1Mill;

        if (player1Millis == player2Millis) { // Same time for both
            ((AppCompatCheckBox) timerViews.source).setChecked(true);
            motionLayout.transitionToState(R.id.set_same_amount_time);

            int seconds = (int) (player1Millis / 1000 % 60);
            int minutes = (int) (player1Millis / 60000 % 60);
            int hours = (int) (player1Millis / 3600000);

            String sameTimeText;
            if (hours > 0) {
                sameTimeText = String.format("%d:%02d:%02d", hours, minutes, seconds);
            } else {
                sameTimeText = String.format("%d:%02d", minutes, seconds);
            }
            ((AppCompatTextView) timerViews.settingsFactory).setText(sameTimeText);
        } else { // Different times
            motionLayout.transitionToState(R.id.set_single_amount_time);

            // Format Player 1 time for timeSource
            int secondsP1 = (int) (player1Millis / 1000 % 60);
            int minutesP1 = (int) (player1Millis / 60000 % 60);
            int hoursP1 = (int) (player1Millis / 3600000);
            String p1TimeText;
            if (hoursP1 > 0) {
                p1TimeText = String.format("%d:%02d:%02d", hoursP1, minutesP1, secondsP1);
            } else {
                p1TimeText = String.format("%d:%02d", minutesP1, secondsP1);
            }
            ((AppCompatTextView) timerViews.timeSource).setText(p1TimeText);

            // Format Player 2 time for cacheStore
            int secondsP2 = (int) (player2Millis / 1000 % 60);
            int minutesP2 = (int) (player2Millis / 60000 % 60);
            int hoursP2 = (int) (player2Millis / 3600000);
            String p2TimeText;
            if (hoursP2 > 0) {
                p2TimeText = String.format("%d:%02d:%02d", hoursP2, minutesP2, secondsP2);
            } else {
                p2TimeText = String.format("%d:%02d", minutesP2, secondsP2);
            }
            ((AppCompatTextView) timerViews.cacheStore).setText(p2TimeText);
        }
    }

    /**
     * Index 1 is the direct caller of this method. The result looks like ".(Foo.java:42) bar()".
     */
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

    /**
     * Same as getCallerLocation but without the method name, e.g. ".(Foo.java:42)".
     */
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
     * Views without a resource id make the lookup throw, and "UNKNOWN" is returned instead.
     */
    public static String getViewResourceName(View v) {
        try {
            return v.getContext().getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return "UNKNOWN";
        }
    }

    /**
     * -1 gives "UNKNOWN". An id that fails the lookup gives a message built from "?" and the id.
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

    /**
     * Keys are prefix + Increment or Player + SameAmount, and time1 to time3 map to timeSource,
     * cacheStore and settingsFactory. restoreTimerState must read the same keys. Nothing is saved
     * when both isIncrement and game are true.
     */
    public static final void saveTimerState(app.binding.SettingsController views, android.os.Bundle outState, String timerGroupPrefix, boolean isIncrement, boolean game) {
        if (isIncrement && game) {
            return;
        }
        outState.putBoolean(
                timerGroupPrefix + (isIncrement ? "Increment" : "Player") + "SameAmount",
                ((androidx.appcompat.widget.AppCompatCheckBox) views.source).isChecked()
        );
        String baseTimeKey = timerGroupPrefix + (isIncrement ? "Increment" : "Player") + "time";
        for (int i = 1; i <= 3; i++) {
            String value;
            switch (i) {
                case 1:
                    value = ((androidx.appcompat.widget.AppCompatTextView) views.timeSource).getText().toString();
                    break;
                case 2:
                    value = ((androidx.appcompat.widget.AppCompatTextView) views.cacheStore).getText().toString();
                    break;
                case 3:
                    value = ((androidx.appcompat.widget.AppCompatTextView) views.settingsFactory).getText().toString();
                    break;
                default:
                    value = ((androidx.appcompat.widget.AppCompatTextView) views.settingsFactory).getText().toString();
            }
            outState.putString(baseTimeKey + i, value);
        }
    }

    public static final void restoreTimerState(
            app.binding.SettingsController timerViews,
            android.os.Bundle savedState,
            String timerGroupPrefix,
            boolean isIncrement,
            boolean game) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(savedState, "savedState");

        androidx.constraintlayout.motion.widget.MotionLayout motionLayout = (androidx.constraintlayout.motion.widget.MotionLayout) timerViews.delegateFive;
        // This pairs with the early return in saveTimerState: no saved keys exist for this case,
        // so the row is put back in its no-increment state before the first draw instead.
        if (isIncrement && game) {
            androidx.core.view.OneShotPreDrawListener.add(motionLayout, () -> motionLayout.jumpToState(giulio.di.maria.elralio.R.id.end_of_incrementClassic));
            return;
        }
        boolean isSameAmount = savedState.getBoolean(
                timerGroupPrefix + (isIncrement ? "Increment" : "Player") + "SameAmount"
        );

        // jumpToState applies the state without the animation that transitionToState would run.
        // The checkbox is set before the first draw.
        motionLayout.jumpToState(isSameAmount ? giulio.di.maria.elralio.R.id.set_same_amount_time : giulio.di.maria.elralio.R.id.set_single_amount_time);

        androidx.appcompat.widget.AppCompatCheckBox checkBox = (androidx.appcompat.widget.AppCompatCheckBox) timerViews.source;
        androidx.core.view.OneShotPreDrawListener.add(checkBox, () -> checkBox.setChecked(isSameAmount));
        String baseTimeKey = timerGroupPrefix + (isIncrement ? "Increment" : "Player") + "time";
        String defaultTimeValue = app.media.AppContext.getString(giulio.di.maria.elralio.R.string.default_set_time);
        for (int i = 1; i <= 3; i++) {
            String savedTime = savedState.getString(baseTimeKey + i);
            // A missing key, e.g. a first launch, falls back to the default_set_time resource.
            String timeToSet = savedTime != null ? savedTime : defaultTimeValue;

            switch(i) {
                case 1: ((androidx.appcompat.widget.AppCompatTextView) timerViews.timeSource).setText(timeToSet);       break;
                case 2: ((androidx.appcompat.widget.AppCompatTextView) timerViews.cacheStore).setText(timeToSet); break;
                case 3: ((androidx.appcompat.widget.AppCompatTextView) timerViews.settingsFactory).setText(timeToSet); break;
                default: break;
            }
        }
    }
}
