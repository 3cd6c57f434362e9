/*
 * Adapts TextWatcher to the single-method AfterTextChanged callback, so a lambda can handle edits;
 * the before and on-change hooks do nothing.
 */
package listener;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher that only reports the text after each change.
 */
public class EditTextWatcher implements TextWatcher {

    public interface AfterTextChanged {
        void afterTextChanged(Editable s);
    }

    private final AfterTextChanged listener;

    public EditTextWatcher(AfterTextChanged listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The listener may be null, in which case edits are ignored.
        if (listener != null) {
            listener.afterTextChanged(s);
        }
    }
}
