// Stand-in for the VAP animation player (com.tencent.qgame.animplayer), not served by any
// registry: a plain stand-in. A mixed-in resource (image or text) of an animation.
package com.tencent.qgame.animplayer.mix;

public class Resource {
}
