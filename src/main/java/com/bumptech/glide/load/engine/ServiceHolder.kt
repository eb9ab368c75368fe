package com.bumptech.glide.load.engine

/** App helper the shrinker moved into this package: a store's remote side ([service] = its service). */
class ServiceHolder(val service: Any)
