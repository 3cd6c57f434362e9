package com.zy.pelsatec.interfaces

/** Where a share sheet is opened from: a live show room or a voice party. */
enum class SceneType {
    LIVE,
    PARTY
}
