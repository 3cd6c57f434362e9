// Stand-in for the VAP animation player (com.tencent.qgame.animplayer), not served by any
// registry: a plain stand-in.
package com.tencent.qgame.animplayer.inter;

import com.tencent.qgame.animplayer.AnimConfig;

public interface IAnimListener {

    /** Returning false stops the playback before it starts. */
    default boolean onVideoConfigReady(AnimConfig config) {
        return true;
    }

    void onVideoStart();

    void onVideoRender(int frameIndex, AnimConfig config);

    void onVideoComplete();

    void onVideoDestroy();

    void onFailed(int errorType, String errorMsg);
}
