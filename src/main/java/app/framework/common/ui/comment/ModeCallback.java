/*
 * A single class serves several callback interfaces, and the mode passed to the constructor picks
 * what apply and onCompleted do. apply turns a Throwable into an error Resource for modes 0 and 1,
 * and for any other mode advances a Cursor. onCompleted starts Reporter for mode 3 and otherwise
 * copies its flag into Sessions. a and b ignore mode. Each call into Reporter or Sessions is
 * skipped when CrashSafeRunner reports that class disabled, and anything it throws goes to
 * CrashSafeRunner.handleCrash instead of propagating.
 */
package app.framework.common.ui.comment;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.util.JsonReader;

import androidx.activity.HashesAndErrorTexts;

import com.facebook.internal.FeatureManager;

import persistence.ResultMapper;

import crash.CrashSafeRunner;

import book.BookItem;

import json.JsonCodec;

import reactive.ScheduledWorker;

import reporting.Reporter;

import resource.Resource;
import resource.ResourceState;

import sampling.Sampler;

import session.Sessions;

import java.io.IOException;

public final class ModeCallback implements ScheduledWorker, FeatureManager.Callback, ResultMapper.Callback, BookItem.Listener, JsonCodec.Sink {
    /**
     * Fixed at construction. Any value not named in a switch falls to that switch's default
     * branch.
     */
    public final int mode;

    @Override
    public final Object a(JsonReader reader) throws IOException {
        // Delegates entirely to JsonCodec.parse, regardless of mode.
        return JsonCodec.parse(reader);
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0: {
                // The resulting Resource carries an error state built from the throwable's code
                // and description, with null data.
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
            default:
                // Returns a Boolean: true when the cursor moved to another row, false when the
                // cursor is empty or already past its last row.
                return ((Cursor) obj).moveToNext();
        }
    }

    public ModeCallback(int i) {
        this.mode = i;
    }

    @Override
    public final void onCompleted(boolean z) {
        switch (mode) {
            case 3:
                // For mode 3, only a true result acts; false leaves Reporter untouched.
                if (z) {
                    Reporter reporter = Reporter.INSTANCE;
                    if (!CrashSafeRunner.isDisabled(Reporter.class)) {
                        try {
                            // If start() throws, enabled stays true, because the crash handler
                            // does not reset it.
                            Reporter.enabled = true;
                            Reporter.INSTANCE.start();
                        } catch (Throwable th) {
                            CrashSafeRunner.handleCrash(Reporter.class, th);
                        }
                    }
                }
                return;
            default: {
                Sampler sampler = Sampler.INSTANCE;
                // Mirrors z into the shared Sessions flag, so the most recent completed call
                // decides its value.
                if (z) {
                    Sessions sessions = Sessions.INSTANCE;
                    if (!CrashSafeRunner.isDisabled(Sessions.class)) {
                        try {
                            Sessions.flag.set(true);
                        } catch (Throwable th2) {
                            CrashSafeRunner.handleCrash(Sessions.class, th2);
                        }
                    }
                } else {
                    Sessions sessions2 = Sessions.INSTANCE;
                    if (!CrashSafeRunner.isDisabled(Sessions.class)) {
                        try {
                            Sessions.flag.set(false);
                        } catch (Throwable th3) {
                            CrashSafeRunner.handleCrash(Sessions.class, th3);
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public final String b(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // Falls back to an empty string when there is no ApplicationInfo. For example, a target of
        // 34 yields "34".
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }
}
