// Stand-in for the VAP animation player (com.tencent.qgame.animplayer), not served by any
// registry: a plain stand-in. The configuration of the animation being played.
package com.tencent.qgame.animplayer;

public class AnimConfig {
}
