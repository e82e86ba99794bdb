/*
 * Maps task-type ids 1 to 3 to constants with display names. getTaskType returns null for any
 * other id, and getTypeName then returns an empty string.
 */
package com.lornetro.common.entity

/** Kinds of task templates (Template.taskTypeId). */
enum class TaskType(val id: Int, val typeName: String) {
    NORMAL(1, "常规任务"),
    PLAN(2, "计划任务"),
    CUSTOM(3, "自定义任务");

    companion object {
        @JvmStatic
        fun getTaskType(id: Int): TaskType? = values().firstOrNull { it.id == id }

        @JvmStatic
        fun getTypeName(id: Int): String = getTaskType(id)?.typeName ?: ""
    }
}
