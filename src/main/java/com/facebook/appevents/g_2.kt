package com.facebook.appevents

import com.facebook.appevents.aam.MetadataIndexer

// The metadata indexer's start; its rules and enabled flag are private to the library, so its own enable runs it.
class g_2(val kind: Int) : Runnable {
    override fun run() = MetadataIndexer.enable()
}
