package com.elritix.data.network.request

import com.squareup.moshi.Json

class BookShelfSyncBookModel
