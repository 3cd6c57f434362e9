/*
 * Wraps a single TaskBall in its own object, with no other fields.
 */
package com.zy.pelsatec.business

data class TaskBollData(
    val taskBall: TaskBall
)
