/*
 * Adapts thrown errors, work entries, JSON, installer names, span sizes and window insets for
 * several callback interfaces. Only apply() depends on type, while read, extract, c,
 * onApplyWindowInsets and onFailure behave the same for every instance. Most apply branches turn a
 * Throwable into a result object, so a wrong input type throws ClassCastException.
 */
package app.adapters

import android.content.Context
import android.util.JsonReader
import android.view.View

import androidx.activity.Conversions
import androidx.activity.HashesAndErrorTexts
import androidx.concurrent.futures.FailureCodes
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.drawerlayout.widget.DrawerLayout

import app.framework.common.ui.bookdetail.DetailController

import com.airbnb.epoxy.r_2
import com.google.android.datatransport.runtime.synchronization.SynchronizationException
import com.google.firebase.FirebaseCommonRegistrar

import app.model.ApiError

import functional.Mapper

import group.deny.goodbook.common.config.AppConfig
import group.deny.goodbook.common.config.SignatureUtils

import json.JsonDecoder

import persistence.EventStore

import rx.ScheduledWorker

import resource.Resource
import resource.ResourceState

import transport.FailureListener

import versions.LibraryVersion

import work.WorkSpec

// type selects which behaviour apply() performs
class ErrorMapper(val type: Int) :
    OnApplyWindowInsetsListener,
    Mapper<Any?, Any?>,
    r_2.c_2,
    ScheduledWorker<Any?, Any?>,
    FailureListener,
    EventStore.Function<Any?, Any?>,
    LibraryVersion.VersionExtractor,
    JsonDecoder.Reader {
    override fun read(reader: JsonReader): Any?  = JsonDecoder.decode(reader)

    override fun apply(input: Any?): Any?  = when (type) {
        // A null list yields null; otherwise each entry is converted with toInfo in order.
        1 -> (input as List<WorkSpec.Entry>?)?.map { it.toInfo() }
        // Types 3, 5, 6, 8, 9, 10 and 11 share this body, which builds an error state from the
        // throwable's code and description, with null data.
        3 -> with(input as Throwable) {
            Resource(ResourceState.Error(FailureCodes.codeOf(this, "it", this), HashesAndErrorTexts.errorDesc(this, "desc")), null)
        }
        4 -> with(input as Throwable) {
            // resolveError runs twice, once for the code and once for the description.
            ApiError(Conversions.resolveError(this).code, Conversions.resolveError(this).desc)
        }
        5 -> with(input as Throwable) {
            Resource(ResourceState.Error(FailureCodes.codeOf(this, "it", this), HashesAndErrorTexts.errorDesc(this, "desc")), null)
        }
        6 -> with(input as Throwable) {
            Resource(ResourceState.Error(FailureCodes.codeOf(this, "it", this), HashesAndErrorTexts.errorDesc(this, "desc")), null)
        }
        // The throwable is ignored, and the same timestamp goes into both the pair and the signed
        // string; for example, now=1000 signs signKey + "wghxlb2p1000".
        7 -> with(input as Throwable) {
            val now = System.currentTimeMillis()
            Pair(now, SignatureUtils.sign(AppConfig.signKey + "wghxlb2p" + now))
        }
        8 -> with(input as Throwable) {
            Resource(ResourceState.Error(FailureCodes.codeOf(this, "it", this), HashesAndErrorTexts.errorDesc(this, "desc")), null)
        }
        9 -> with(input as Throwable) {
            Resource(ResourceState.Error(FailureCodes.codeOf(this, "it", this), HashesAndErrorTexts.errorDesc(this, "desc")), null)
        }
        10 -> with(input as Throwable) {
            Resource(ResourceState.Error(FailureCodes.codeOf(this, "it", this), HashesAndErrorTexts.errorDesc(this, "desc")), null)
        }
        11 -> with(input as Throwable) {
            Resource(ResourceState.Error(FailureCodes.codeOf(this, "it", this), HashesAndErrorTexts.errorDesc(this, "desc")), null)
        }
        else -> with(input as Throwable) {
            // Types 0 and 2 and any unlisted value land here and always throw, with the input as
            // the cause.
            throw SynchronizationException("Timed out while trying to open db.", this)
        }
    }

    override fun extract(context: Context): String  = with(context) {
        // A null installer name yields an empty string without calling FirebaseCommonRegistrar.a.
        packageManager.getInstallerPackageName(packageName)?.let { FirebaseCommonRegistrar.a(it) }.orEmpty()
    }

    override fun c(
        previousPos: Int,
        oldCount: Int,
        newCount: Int
    ): Int  = DetailController.spanSizeTwo(previousPos, oldCount, newCount)

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat  = with(v as DrawerLayout) {
        K = insets
        // A positive top inset makes the layout draw its own background
        val toDrawWhenClosed = insets.a.j().b > 0
        L = toDrawWhenClosed
        // Example: when the inset value read above is 0 and there is no background, drawing is
        // skipped, while a value of 24 keeps it enabled; requestLayout then schedules a new pass.
        setWillNotDraw(!toDrawWhenClosed && background == null)
        requestLayout()
        insets.a.c()
    }

    /**
     * Failures are ignored: nothing is logged or rethrown.
     */
    override fun onFailure(e: Exception) {}
}
