package com.bumptech.glide.load.engine

/** App helper the shrinker moved into this package: a store's remote side (d = its service). */
class r_2(val d: Any)
