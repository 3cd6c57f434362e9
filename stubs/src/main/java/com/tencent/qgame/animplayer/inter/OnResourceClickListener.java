// Stand-in for the VAP animation player (com.tencent.qgame.animplayer), not served by any
// registry: a plain stand-in.
package com.tencent.qgame.animplayer.inter;

import com.tencent.qgame.animplayer.mix.Resource;

public interface OnResourceClickListener {

    void onClick(Resource resource);
}
