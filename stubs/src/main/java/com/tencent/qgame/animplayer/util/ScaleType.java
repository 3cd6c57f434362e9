// Stand-in for the VAP animation player (com.tencent.qgame.animplayer), not served by any
// registry: a plain stand-in.
package com.tencent.qgame.animplayer.util;

public enum ScaleType {
    FIT_CENTER,
    CENTER_CROP
}
