/*
 * Passes a PermissionX ExplainScope and the denied permissions so a rationale can be shown.
 */
package app.permission;

import androidx.annotation.NonNull;

import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

public interface ExplainCallback {
    void onExplain(@NonNull ExplainScope scope, @NonNull List<String> deniedList);
}
