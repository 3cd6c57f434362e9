package actions;

/**
 * An action handed to a confirm listener (family screens): the listener runs it through the
 * screen's static confirm entry when the user confirms.
 */
public interface ActionCallback {
    void invoke();
}
