package task

import java.util.concurrent.CountDownLatch

/**
 * The gate a running [Task] holds its queue's worker thread at: [block] waits until the task
 * calls [unlock] (or [clearBlock]).
 */
class CallStateHelper private constructor() {

    private var latch: CountDownLatch? = null

    @Throws(InterruptedException::class)
    fun block() {
        val gate = synchronized(this) {
            CountDownLatch(1).also { latch = it }
        }
        gate.await()
    }

    /** Lets the waiting worker go on. */
    fun unlock() {
        synchronized(this) { latch?.countDown() }
    }

    /** Lets the waiting worker go on and forgets the gate. */
    fun clearBlock() {
        synchronized(this) {
            latch?.countDown()
            latch = null
        }
    }

    companion object {
        private val instance = CallStateHelper()

        @JvmStatic
        fun getInstance(): CallStateHelper? = instance
    }
}
