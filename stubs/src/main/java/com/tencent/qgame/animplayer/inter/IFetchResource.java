// Stand-in for the VAP animation player (com.tencent.qgame.animplayer), not served by any
// registry: a plain stand-in.
package com.tencent.qgame.animplayer.inter;

import android.graphics.Bitmap;

import com.tencent.qgame.animplayer.mix.Resource;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface IFetchResource {

    void fetchImage(Resource resource, Function1<? super Bitmap, Unit> result);

    void fetchText(Resource resource, Function1<? super String, Unit> result);

    void releaseResource(List<Resource> resources);
}
