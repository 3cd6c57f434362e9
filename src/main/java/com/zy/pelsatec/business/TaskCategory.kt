/*
 * Groups TaskItem entries under a title and text, keeping them in a mutable ArrayList.
 */
package com.zy.pelsatec.business

import java.util.ArrayList

data class TaskCategory(
    val title: String,
    val text: String,
    val items: ArrayList<TaskItem>
)
