package click

import android.view.View

/**
 * Click listener that passes a click on only when at least [intervalMillis] have passed since the
 * last click it passed on.
 */
class DebouncedClickListener(
    private val intervalMillis: Int,
    private val action: (View) -> Unit
) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (lastClickTime == 0L || now - lastClickTime >= intervalMillis) {
            lastClickTime = now
            action(v)
        }
    }
}
