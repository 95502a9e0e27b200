/*
 * Bundles several callbacks in one class, each picked by the interface method called and by kind:
 * saving remote-config fetch outcomes, handling the task behind a real-time config connection,
 * deleting stored events, passing map entries on under j1.c_2.INVALID_PAYLOD, reloading events
 * with their metadata, reporting app and device facts as named values, tracing component creation,
 * fanning one callback out to two delegates, and ending a fragment animator. The constructor only
 * stores its arguments; each method casts payload and extra to the types its branch needs, so
 * calling a method the instance wasn't built for can fail with ClassCastException.
 */
package library;

import J3.e_2;
import J3.l_2;
import J3.o_2;
import J3.q_2;

import M1.f_2;
import M1.Task;

import O2.p_2;

import android.animation.Animator;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Trace;
import android.util.Log;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException;

import g0.U_2;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import m1.i_2;

import n1.g_2;
import n1.h;

import B4.Intrinsics;

/**
 * Each instance serves only the interfaces its kind was built for; payload and extra are the two
 * captured values, and their types depend on kind.
 */
public final class LibraryCallbacks implements O2.d_2, f_2, M1.a_2, n3.a_2, N.c_2, o1.a_2, n1.f_2 {
    // Selects which of these behaviours this instance performs.
    public final int kind;
    /**
     * Cast to a different type in each method, for example an l_2 in recordFetchResult and an h in
     * apply.
     */
    public final Object payload;
    public final Object extra;

    public LibraryCallbacks(Object payload, int kind, Object extra) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
    }
    /**
     * On success saves status -1 and the time from extra; on failure calls g.h() for a throttled
     * fetch and g.g() for any other exception. A failed task with no exception leaves both
     * untouched, and the task is returned unchanged either way.
     */
    private final Object recordFetchResult(Task task) {
        l_2 r = (l_2) this.payload;
        Date s = (Date) this.extra;
        // Dereferences r so a null payload fails here with NullPointerException.
        r.getClass();
        if (task.j()) {
            q_2 g = r.g;
            // Holding g.b keeps other code that locks the same object from interleaving with this
            // write.
            synchronized (g.b) {
                g.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", s.getTime()).apply();
            }
        } else {
            Exception e = task.g();
            if (e != null) {
                if (e instanceof FirebaseRemoteConfigFetchThrottledException) {
                    r.g.h();
                } else {
                    r.g.g();
                }
            }
        }
        return task;
    }
    @Override
    public Object a() {
        switch (this.kind) {
            case 8: {
                h c1 = (h) ((i_2) this.payload).c;
                c1.getClass();
                Iterable s = (Iterable) this.extra;
                // An empty id collection skips the DELETE entirely, so no statement is compiled.
                if (s.iterator().hasNext()) {
                    String s1 = "DELETE FROM events WHERE _id in " + h.i(s);
                    c1.a().compileStatement(s1).execute();
                }
                return null;
            } default: {
                i_2 r = (i_2) this.payload;
                r.getClass();
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.extra).entrySet()) {
                    // Each value must be an Integer, widened to long; any other type throws
                    // ClassCastException. The key is passed along as the String name.
                    long l = ((Integer) entry.getValue()).intValue();
                    j1.c_2 c_ = j1.c_2.INVALID_PAYLOD;
                    String key = (String) entry.getKey();
                    ((h) r.i).e(l, c_, key);
                }
                return null;
            }
        }
    }
    @Override
    public Object apply(Object input) {
        // Fills the result up to the limit t.b: first events matching s, then events for each
        // other d1.c_2 value in declaration order, each query asking only for the slots still
        // free. With a limit of 10 and 4 first hits, the next query asks for 6; once 10 are held,
        // the loop stops.
        SQLiteDatabase database = (SQLiteDatabase) input;
        h r = (h) this.payload;
        n1.a_2 t = r.t;
        int b = t.b;
        g1.i_2 s = (g1.i_2) this.extra;
        ArrayList list = r.d(database, s, b);
        for (d1.c_2 c_ : d1.c_2.values()) {
            // s.c was already queried above, so it is skipped here.
            if (c_ != s.c) {
                int size = list.size();
                int i1 = t.b - size;
                if (i1 <= 0) {
                    break;
                }
                list.addAll(r.d(database, s.b(c_), i1));
            }
        }
        HashMap map = new HashMap<>();
        // For events with ids 3 and 7 the selection becomes event_id IN (3,7).
        StringBuilder builder = new StringBuilder("event_id IN (");
        for (int i1 = 0; i1 < list.size(); i1++) {
            builder.append(((n1.b_2) list.get(i1)).a);
            if (i1 < list.size() - 1) {
                builder.append(',');
            }
        }
        StringBuilder builder1 = builder.append(')');
        Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, builder1.toString(), null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                long l = cursor.getLong(0);
                // Groups metadata rows by event id, one set per id.
                Set set = (Set) map.get(l);
                if (set == null) {
                    set = new HashSet<>();
                    map.put(l, set);
                }
                set.add(new g_2(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            // Closing in finally releases the cursor even when reading a row throws.
            cursor.close();
        }
        ListIterator iterator = list.listIterator();
        while (iterator.hasNext()) {
            n1.b_2 b_ = (n1.b_2) iterator.next();
            // Events without metadata rows stay in the list as loaded.
            if (!map.containsKey(b_.a)) {
                continue;
            }
            // Copies the event's c through a builder, adds each name/value pair, and replaces the
            // list entry in place with a new n1.b_2 that keeps the same id and b.
            T3.f_2 f_ = b_.c.c();
            long a1 = b_.a;
            for (g_2 g_ : (Set<g_2>) map.get(a1)) {
                f_.a(g_.a, g_.b);
            }
            g1.h h1 = f_.d();
            iterator.set(new n1.b_2(a1, b_.b, h1));
        }
        return list;
    }
    /**
     * Case 0 pairs the name in payload with a value read from the Context, chosen by the q of
     * extra. Unavailable information yields "".
     */
    @Override
    public Object b(p_2 componentContainer) {
        switch (this.kind) {
            case 0: {
                Context context = (Context) componentContainer.a(Context.class);
                String s;
                switch (((E3.a_2) this.extra).q) {
                    case 6: {
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        s = applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
                        break;
                    }
                    case 7: {
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        // ApplicationInfo has minSdkVersion only from API 24, hence the version
                        // check.
                        s = applicationInfo != null && Build.VERSION.SDK_INT >= 24 ? String.valueOf(applicationInfo.minSdkVersion) : "";
                        break;
                    }
                    case 8: {
                        int i1 = Build.VERSION.SDK_INT;
                        // Feature checks run in the order television, watch, automotive, embedded,
                        // and the first match wins, so a device reporting both television and
                        // watch yields tv; automotive is checked only from API 23 and embedded
                        // only from API 26.
                        s = context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : i1 >= 23 && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto" : i1 >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded") ? "embedded" : "";
                        break;
                    }
                    default: {
                        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        s = installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
                        break;
                    }
                }
                return new a_2((String) this.payload, s);
            } default: {
                String r = (String) this.payload;
                O2.a_2 s = (O2.a_2) this.extra;
                try {
                    // Trace sections must be begun and ended in pairs on the same thread; the
                    // finally ends this one even when s.f.b throws.
                    Trace.beginSection(r);
                    return s.f.b(componentContainer);
                } finally {
                    Trace.endSection();
                }
            }
        }
    }
    /**
     * The same argument goes to payload first, then to extra.
     */
    @Override
    public void c(n3.b_2 b_) {
        ((n3.a_2) this.payload).c(b_);
        ((n3.a_2) this.extra).c(b_);
    }
    @Override
    public void e() {
        U_2 s = (U_2) this.extra;
        Intrinsics.e("$operation", s);
        ((Animator) this.payload).end();
        // Level 2 is Log.VERBOSE, so the message is built only when verbose logging is enabled for
        // the FragmentManager tag.
        if (Log.isLoggable("FragmentManager", 2)) {
            Log.v("FragmentManager", "Animator from operation " + s + " has been canceled.");
        }
    }
    /**
     * Case 2 records the fetch outcome and passes the task through. Case 3 delegates to payload.b
     * with 0 and extra. Otherwise this handles the task that opened a real-time connection.
     */
    @Override
    public Object f(Task n_) {
        try {
            switch (this.kind) {
                case 2: {
                    recordFetchResult(n_);
                    return n_;
                }
                case 3: {
                    HashMap s = (HashMap) this.extra;
                    return ((l_2) this.payload).b(n_, 0L, s);
                }
                default: {
                    // IOExceptions, a failed connection task included, jump to the block after l3,
                    // which logs and then settles the outcome normally; any other Throwable jumps
                    // past l1 or l2 to the final cleanup, which settles the outcome and rethrows
                    // it.
                    o_2 r = (o_2) this.payload;
                    Task s = (Task) this.extra;
                    r.getClass();
                    HttpURLConnection connection = null;
                    Integer integer = null;
                    Throwable e;
                    l1: {
                        l2: {
                            IOException e1;
                            l3: {
                                try {
                                    // A failed task becomes an IOException wrapping its exception,
                                    // so it follows the logged path.
                                    if (!s.j()) {
                                        Exception e2 = s.g();
                                        throw new IOException(e2);
                                    }
                                    // r.i(true) comes before the connection is used; the three
                                    // exits below each call o_2.b(connection) and then r.i(false).
                                    r.i(true);
                                    connection = (HttpURLConnection) s.h();
                                } catch (IOException e2) {
                                    e1 = e2;
                                    break l3;
                                } catch (Throwable e2) {
                                    e = e2;
                                    break l1;
                                }
                                int responseCode;
                                try {
                                    responseCode = connection.getResponseCode();
                                    // integer stays null when the connection or its status can't
                                    // be obtained; the later checks treat null the same as a
                                    // status o_2.d accepts.
                                    integer = responseCode;
                                } catch (IOException e2) {
                                    e1 = e2;
                                    break l3;
                                } catch (Throwable e2) {
                                    e = e2;
                                    break l1;
                                }
                                if (responseCode == 200) {
                                    try {
                                        try {
                                            if (false) {
                                                throw (IOException) null;
                                            }
                                            synchronized (r) {
                                                // For HTTP 200, r.c is set to 8 under r's monitor
                                                // before r.o is notified and r.k(connection).e()
                                                // runs.
                                                r.c = 8;
                                            }
                                            r.o.f(0, q_2.f);
                                            r.k(connection).e();
                                        } catch (IOException e2) {
                                            e1 = e2;
                                            break l3;
                                        }
                                    } catch (Throwable e2) {
                                        e = e2;
                                        break l2;
                                    }
                                }
                                o_2.b(connection);
                                r.i(false);
                                boolean d2 = o_2.d(responseCode);
                                if (d2) {
                                    r.n.getClass();
                                    long currentTimeMillis = System.currentTimeMillis();
                                    r.l(new Date(currentTimeMillis));
                                }
                                // A status that o_2.d rejects and that isn't 200 ends in r.g();
                                // for 403 the message text is read from the error stream through
                                // o_2.f. Any other status, 200 included, ends in r.h().
                                if (!d2 && responseCode != 200) {
                                    String s1 = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", integer);
                                    String s2 = responseCode == 403 ? o_2.f(connection.getErrorStream()) : s1;
                                    new FirebaseRemoteConfigServerException(responseCode, 0, s2);
                                    r.g();
                                    return o2.a_2.o(null);
                                }
                                r.h();
                                return o2.a_2.o(null);
                            }
                            try {
                                Log.d("FirebaseRemoteConfig", "Exception connecting to real-time RC backend. Retrying the connection...", e1);
                            } catch (Throwable e2) {
                                e = e2;
                                break l2;
                            }
                            o_2.b(connection);
                            r.i(false);
                            int i1;
                            // i1 is 0 only for a non-null integer, so the unboxing below never
                            // meets null; a null status, as when getting the connection failed,
                            // counts like an accepted one.
                            if (integer != null && !o_2.d(integer)) {
                                i1 = 0;
                            } else {
                                i1 = 1;
                            }
                            if (i1 != 0) {
                                r.n.getClass();
                                long currentTimeMillis = System.currentTimeMillis();
                                r.l(new Date(currentTimeMillis));
                            }
                            if (i1 == 0 && integer.intValue() != 200) {
                                String s1 = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", integer);
                                String s2 = integer.intValue() == 403 ? o_2.f(connection.getErrorStream()) : s1;
                                int intValue = integer;
                                new FirebaseRemoteConfigServerException(intValue, 0, s2);
                                r.g();
                                return o2.a_2.o(null);
                            }
                            r.h();
                            return o2.a_2.o(null);
                        }
                    }
                    // Cleanup after an unexpected failure, then rethrow it.
                    o_2.b(connection);
                    r.i(false);
                    int i1;
                    if (integer != null && !o_2.d(integer)) {
                        i1 = 0;
                    } else {
                        i1 = 1;
                    }
                    if (i1 != 0) {
                        r.n.getClass();
                        long currentTimeMillis = System.currentTimeMillis();
                        r.l(new Date(currentTimeMillis));
                    }
                    if (i1 == 0 && integer.intValue() != 200) {
                        String s1 = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", integer);
                        String s2 = integer.intValue() == 403 ? o_2.f(connection.getErrorStream()) : s1;
                        int intValue = integer;
                        new FirebaseRemoteConfigServerException(intValue, 0, s2);
                        r.g();
                    } else {
                        r.h();
                    }
                    // The original Throwable is rethrown after cleanup, and the outer catch passes
                    // it on through rethrow$.
                    throw e;
                }
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
    @Override
    public Task m(Object o) {
        // The Void argument is only cast and never used; r.c gets o2.a_2.o(s) under r's monitor,
        // and a separate o2.a_2.o(s) is returned.
        e_2 r = (e_2) this.payload;
        J3.g_2 s = (J3.g_2) this.extra;
        Void v = (Void) o;
        synchronized (r) {
            r.c = o2.a_2.o(s);
        }
        return o2.a_2.o(s);
    }

    /**
     * The unchecked cast to T lets the compiler accept throwing any Throwable, checked ones
     * included, from methods that declare none; the return type only lets callers write throw
     * rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
