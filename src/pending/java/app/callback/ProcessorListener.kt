/*
 * Processor callbacks with empty defaults, so implementers override only what they need.
 */
package app.callback

import com.faceunity.core.enumeration.FUAIProcessorEnum

interface ProcessorListener {
    fun onProcessor(process: FUAIProcessorEnum, errorCode: Int) {}
    fun onRect(x: Int, y: Int, textWidth: Double, textHeight: Double) {}
}
