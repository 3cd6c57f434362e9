/*
 * Delivers an ExplainScope, the denied list and an all-granted flag in one result callback.
 */
package app.permission;

import androidx.annotation.NonNull;

import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

public interface RequestResultCallback {
    void onResult(@NonNull ExplainScope scope,@NonNull List<String> deniedList, boolean allGranted);
}
