/*
 * Implements several callback interfaces in one object, and the constructor's kind value picks the
 * branch taken in apply and getSpanSize. parse reads one JSON object key by key into a builder and
 * returns what its a() call produces. apply turns a Throwable into an error Resource for kinds 2
 * to 5 and, for any other kind, encodes a MessagingEvent into a byte array. onCompleted does not
 * read kind: when its flag is true and BottomBarToggleAction reports enabled, it registers three
 * feature checks. getSpanSize sends kind 0 to GenreController and every other kind to
 * HomeController.
 */
package app.framework.common.ui.genre;

import android.util.Base64;
import android.util.JsonReader;

import androidx.activity.HashesAndErrorTexts;

import app.framework.common.AsyncCallbackDispatcher;
import app.framework.common.RetryFunction;
import app.framework.common.ui.home.HomeController;
import app.framework.common.ui.home.HomeSpanOverride;

import com.airbnb.epoxy.EpoxyModel;
import com.facebook.internal.FeatureManager;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.model.n_2;
import com.google.firebase.messaging.s_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import encoders.DataEncoder;
import encoding.StreamEncoder;
import event.MessagingEvent;
import resource.Resource;
import resource.ResourceState;
import scheduling.ScheduledWorker;
import sdk.BottomBarToggleAction;
import sdk.SdkState;
import serialization.ReportJsonTransform;
import transform.Transformer;

/**
 * Shared callback object; {@code kind} selects which behaviour an instance provides.
 */
public final class GenreSpanSize implements EpoxyModel.SpanSizeOverrideCallback, ScheduledWorker, FeatureManager.Callback, ReportJsonTransform.ObjectParser, Transformer {
    /**
     * Fixed at construction. apply treats 2 to 5 as the error branch and everything else as
     * encoding, while getSpanSize only tests for 0, so one instance answers both methods with its
     * single value.
     */
    public final int kind;

    public GenreSpanSize(int i) {
        this.kind = i;
    }

    @Override // serialization.ReportJsonTransform.ObjectParser
    public final Object parse(JsonReader jsonReader) throws IOException {
        DataEncoder dataEncoder = ReportJsonTransform.ENCODER;
        n_2.a_2 builder = new n_2.a_2();
        // The reader must sit at the start of an object. Keys may arrive in any order, and a
        // repeated key overwrites the earlier value in the builder.
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            switch (jsonReader.nextName()) {
                case "baseAddress":
                    builder.a = jsonReader.nextLong();
                    break;
                case "name":
                    String nextString = jsonReader.nextString();
                    if (nextString != null) {
                        builder.c = nextString;
                        break;
                    } else {
                        throw new NullPointerException("Null name");
                    }
                case "size":
                    builder.b = jsonReader.nextLong();
                    break;
                case "uuid":
                    // The text is Base64-decoded with flag 2, then read as a String with the
                    // charset from CrashlyticsReport.getUTF_8(); malformed Base64 makes
                    // Base64.decode throw IllegalArgumentException.
                    builder.d = new String(Base64.decode(jsonReader.nextString(), 2), CrashlyticsReport.getUTF_8());
                    break;
                default:
                    // Unknown keys are skipped whole, including nested objects or arrays, so extra
                    // fields do not fail the parse.
                    jsonReader.skipValue();
                    break;
            }
        }
        // Consumes the closing brace so the caller's reader is positioned after this object.
        jsonReader.endObject();
        return builder.a();
    }

    @Override // scheduling.ScheduledWorker
    public final Object apply(Object obj) {
        switch (this.kind) {
            // Kinds 2 to 5 build the same value: an error Resource with null data, whose code and
            // description both come from the throwable.
            case 2:
                Throwable th = (Throwable) obj;
                return new Resource<>(new ResourceState.Error(androidx.concurrent.futures.FailureCodes.codeOf(th, "it", th), HashesAndErrorTexts.errorDesc(th, "desc")), null);
            case 3:
                Throwable th2 = (Throwable) obj;
                return new Resource<>(new ResourceState.Error(androidx.concurrent.futures.FailureCodes.codeOf(th2, "it", th2), HashesAndErrorTexts.errorDesc(th2, "desc")), null);
            case 4:
                Throwable th3 = (Throwable) obj;
                return new Resource<>(new ResourceState.Error(androidx.concurrent.futures.FailureCodes.codeOf(th3, "it", th3), HashesAndErrorTexts.errorDesc(th3, "desc")), null);
            case 5:
                Throwable th4 = (Throwable) obj;
                return new Resource<>(new ResourceState.Error(androidx.concurrent.futures.FailureCodes.codeOf(th4, "it", th4), HashesAndErrorTexts.errorDesc(th4, "desc")), null);
            default:
                // Any kind other than 2 to 5 lands here, so obj must be a MessagingEvent or the
                // cast throws; the getClass calls throw NullPointerException for a null event or
                // encoder before anything is written.
                MessagingEvent messagingEvent = (MessagingEvent) obj;
                messagingEvent.getClass();
                StreamEncoder encoder = s_2.a;
                encoder.getClass();
                // Bytes are collected in memory, and the returned array holds whatever the encoder
                // wrote to the stream.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                try {
                    encoder.encode(messagingEvent, byteArrayOutputStream);
                } catch (IOException unused) {
                }
                return byteArrayOutputStream.toByteArray();
        }
    }

    @Override // com.facebook.internal.FeatureManager.Callback
    public final void onCompleted(boolean z) {
        SdkState sdkState = SdkState.INSTANCE;
        // Both conditions must hold; a false flag registers nothing.
        if (z && BottomBarToggleAction.isEnabled()) {
            FeatureManager featureManager = FeatureManager.INSTANCE;
            // Each report feature gets its own callback object, registered in the order crash,
            // error, ANR.
            FeatureManager.checkFeature(FeatureManager.Feature.CrashReport, new HomeSpanOverride(7));
            FeatureManager.checkFeature(FeatureManager.Feature.ErrorReport, new RetryFunction(6));
            FeatureManager.checkFeature(FeatureManager.Feature.AnrReport, new AsyncCallbackDispatcher(7));
        }
    }

    @Override // com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback
    public final int getSpanSize(int i, int i2, int i3) {
        switch (this.kind) {
            case 0:
                // Only kind 0 uses the genre lookup; kinds 1 to 5 and any other value fall through
                // to HomeController's lookup.
                return GenreController.defaultSpanSizeLookup(i, i2, i3);
            default:
                return HomeController.spanSizeLookup(i, i2, i3);
        }
    }
}
