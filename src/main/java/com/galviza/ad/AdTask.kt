/*
 * Holds one ad load: its task id, up to two network types with their unit ids, the loaded result,
 * and flags for failure, display, splash use and completion time. Copies replace a task rather
 * than mutating it.
 */
package com.galviza.ad

data class AdTask(
    val id: String?,
    var viewId: String?,
    val type1: AdTypeManager.AdType?,
    val adId1: String?,
    val type2: AdTypeManager.AdType?,
    val adId2: String?,
    val result: AdResult?,
    val isFail: Boolean = false,
    val isShown : Boolean = false,
    val isSplashTask : Boolean = false,
    val timestamp: Long = 0
){
    /**
     * Compares only the seven id, type and result fields, so tasks differing only in isFail,
     * isShown, isSplashTask or timestamp are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdTask) return false
        if (id != other.id) return false
        if (viewId != other.viewId) return false
        if (type1 != other.type1) return false
        if (adId1 != other.adId1) return false
        if (type2 != other.type2) return false
        if (adId2 != other.adId2) return false
        if (result != other.result) return false
        return true
    }

    /**
     * Hashes the same seven fields that equals compares, keeping equal tasks on equal hashes.
     */
    override fun hashCode(): Int {
        return listOf(id, viewId, type1, adId1, type2, adId2, result).hashCode()
    }

    override fun toString(): String {
        return "Task(id=$id, viewId=$viewId, type1=$type1, adId1=$adId1, type2=$type2, adId2=$adId2, result=$result, isFail=$isFail, isShown=$isShown, isSplashTask=$isSplashTask, timestamp=$timestamp)"
    }
}
