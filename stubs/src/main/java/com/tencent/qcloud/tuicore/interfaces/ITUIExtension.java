// Stand-in for TUICore (com.tencent.qcloud.tuicore.interfaces), not served by any registry: the type the
// app's dortenex helpers take; they call no member of it.
package com.tencent.qcloud.tuicore.interfaces;

public interface ITUIExtension {
}
