package com.elritix.data.network.model

import com.squareup.moshi.Json

class UserFeedModel
