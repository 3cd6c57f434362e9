/*
 * Reports a permission request's final outcome along with the granted and denied lists.
 */
package app.permission;

import androidx.annotation.NonNull;

import java.util.List;

public interface AllResultCallback {
    void onAllResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList);
}
