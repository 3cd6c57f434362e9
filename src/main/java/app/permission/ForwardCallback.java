/*
 * Passes a PermissionX ForwardScope and the denied permissions so the user can be sent to
 * settings.
 */
package app.permission;

import androidx.annotation.NonNull;

import com.permissionx.guolindev.request.ForwardScope;

import java.util.List;

public interface ForwardCallback {
    void onForward(@NonNull ForwardScope scope, @NonNull List<String> deniedList);
}
