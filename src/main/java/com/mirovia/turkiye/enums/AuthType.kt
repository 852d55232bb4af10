/*
 * Pairs each authentication type with its string form. getValueByKey finds the constant by exact,
 * case-sensitive string, and list rebuilds all five strings in declaration order on each read.
 */
package com.mirovia.turkiye.enums

enum class AuthType(val authName: String) {
    NONE("None"),
    OTP("Otp"),
    THREE_D("_3D"),
    RTA("Rta"),
    NO_AUTH("NoAuth");

    companion object {

        fun getValueByKey(name: String?): AuthType? {
            try {
                values().forEach {
                    if (it.authName == name) return it
                }
                // Null or unmatched names give null: "3D" misses THREE_D, whose string is "_3D".
                return null
            } catch (e: Exception) {
                return NONE
            }
        }

        val list: List<String>
            get() = arrayListOf<String>().apply { values().forEach { add(it.authName) } }
    }
}
