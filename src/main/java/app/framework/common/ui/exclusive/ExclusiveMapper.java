/*
 * A mode-switched callback that maps failures, database reads and cursor rows for the mode given
 * to its constructor. apply turns a Throwable into an error Resource for modes 0 through 5, and
 * for mode 7 reads every transport context that still has stored events. For any other mode, apply
 * returns the first column of the cursor's next row as a Long. a reads a JSON object holding a
 * filename and base64 contents, b reports the app's minSdkVersion, and onCompleted enables and
 * preloads CachedAd on true; none of these three looks at mode. CachedAd calls run through
 * CrashSafeRunner, which skips them when the class is disabled and catches anything they throw.
 */
package app.framework.common.ui.exclusive;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.Base64;
import android.util.JsonReader;

import androidx.activity.HashesAndErrorTexts;

import app.framework.common.ui.home.HomeSpanOverride;

import com.facebook.internal.FeatureManager;

import persistence.ResultMapper;

import crash.CrashSafeRunner;

import book.BookItem;

import json.JsonCodec;

import encoding.Codec;

import reactive.ScheduledWorker;

import resource.Resource;
import resource.ResourceState;

import tagging.Tags;

import ads.CachedAd;

import java.io.IOException;
import java.util.List;

public final class ExclusiveMapper implements ScheduledWorker, FeatureManager.Callback, ResultMapper.Callback, BookItem.Listener, JsonCodec.Sink {
    public final int mode;

    public ExclusiveMapper(int i) {
        this.mode = i;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.mode;
        // Result of the cursor branch when no row is left.
        Long l = null;
        switch (i) {
            case 0: {
                // Modes 0 to 5 all map the same way: a Resource in error state with the
                // throwable's code and description, and no data.
                Throwable it = (Throwable) obj;
                int code = androidx.concurrent.futures.FailureCodes.codeOf(it, "it", it);
                String desc = HashesAndErrorTexts.errorDesc(it, "desc");
                return new Resource<>(new ResourceState.Error(code, desc), null);
            }
            case 1: {
                Throwable it2 = (Throwable) obj;
                int code = androidx.concurrent.futures.FailureCodes.codeOf(it2, "it", it2);
                String desc = HashesAndErrorTexts.errorDesc(it2, "desc");
                return new Resource<>(new ResourceState.Error(code, desc), null);
            }
            case 2: {
                Throwable it3 = (Throwable) obj;
                int code = androidx.concurrent.futures.FailureCodes.codeOf(it3, "it", it3);
                String desc = HashesAndErrorTexts.errorDesc(it3, "desc");
                return new Resource<>(new ResourceState.Error(code, desc), null);
            }
            case 3: {
                Throwable it4 = (Throwable) obj;
                int code = androidx.concurrent.futures.FailureCodes.codeOf(it4, "it", it4);
                String desc = HashesAndErrorTexts.errorDesc(it4, "desc");
                return new Resource<>(new ResourceState.Error(code, desc), null);
            }
            case 4: {
                Throwable it5 = (Throwable) obj;
                int code = androidx.concurrent.futures.FailureCodes.codeOf(it5, "it", it5);
                String desc = HashesAndErrorTexts.errorDesc(it5, "desc");
                return new Resource<>(new ResourceState.Error(code, desc), null);
            }
            case 5: {
                Throwable it6 = (Throwable) obj;
                int code = androidx.concurrent.futures.FailureCodes.codeOf(it6, "it", it6);
                String desc = HashesAndErrorTexts.errorDesc(it6, "desc");
                return new Resource<>(new ResourceState.Error(code, desc), null);
            }
            case 7: {
                // Reads every transport context that still has stored events
                SQLiteDatabase db = (SQLiteDatabase) obj;
                Tags tags = ResultMapper.tags;
                // mapCursor maps each row with the HomeSpanOverride(9) mapper passed to it. The
                // empty argument array matches a query that has no placeholders.
                return (List) ResultMapper.mapCursor(db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        new String[0]), new HomeSpanOverride(9));
            }
            default: {
                // Reached for mode 6 and for any mode above 7. Reads column 0 of the next row, so
                // a row holding 42 returns Long 42, and returns null when the cursor is empty or
                // exhausted.
                Cursor cursor = (Cursor) obj;
                Tags tags2 = ResultMapper.tags;
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : l;
            }
        }
    }

    @Override
    public final Object a(JsonReader jsonReader) throws IOException {
        Codec codec = JsonCodec.codec;
        // Expects the reader to be at the start of an object and consumes that object up to
        // endObject.
        jsonReader.beginObject();
        String filename = null;
        byte[] contents = null;
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            // Keys other than filename and contents are skipped. If a key repeats, the later value
            // replaces the earlier one.
            if (!name.equals("filename")) {
                if (!name.equals("contents")) {
                    jsonReader.skipValue();
                    continue;
                }
                // The file body is stored as base64 text
                contents = Base64.decode(jsonReader.nextString(), 2);
                if (contents == null) {
                    throw new NullPointerException("Null contents");
                }
                continue;
            }
            filename = jsonReader.nextString();
            if (filename == null) {
                throw new NullPointerException("Null filename");
            }
        }
        jsonReader.endObject();
        String missing;
        // Collects the names of absent fields. With both missing, the message reads "Missing
        // required properties: filename contents", and with only contents missing it ends in "
        // contents".
        if (filename == null) {
            missing = " filename";
        } else {
            missing = "";
        }
        if (contents == null) {
            missing = missing.concat(" contents");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        // Reached only when both filename and contents were read.
        return new com.google.firebase.crashlytics.internal.model.f_2(filename, contents);
    }

    @Override
    public final String b(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // minSdkVersion is read only on API 24 and above, where ApplicationInfo provides it. Older
        // devices, or a missing ApplicationInfo, give an empty string.
        return (applicationInfo == null || Build.VERSION.SDK_INT < 24) ? "" : String.valueOf(applicationInfo.minSdkVersion);
    }

    @Override
    public final void onCompleted(boolean z) {
        // Only a true result acts. A false result, or a disabled CachedAd, returns without
        // touching the flag.
        if (z) {
            CachedAd cachedAd = CachedAd.INSTANCE;
            if (CrashSafeRunner.isDisabled(CachedAd.class)) {
                return;
            }
            try {
                // The flag is set before preload, so it stays true even if preload throws and the
                // crash is handled.
                CachedAd.flag.set(true);
                CachedAd.preload();
            } catch (Throwable th) {
                CrashSafeRunner.handleCrash(CachedAd.class, th);
            }
        }
    }
}
