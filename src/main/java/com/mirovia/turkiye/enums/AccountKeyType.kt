/*
 * Pairs each account key type with its string form. getValueByKey finds the constant by exact
 * string, and list rebuilds all the strings on each read.
 */
package com.mirovia.turkiye.enums

enum class AccountKeyType(val accountKey: String) {
    MSISDN("msisdn"),
    USER_ID("UserId");

    companion object {
        fun getValueByKey(key: String?): AccountKeyType? {
            try {
                values().forEach {
                    if (it.accountKey == key) return it
                }
                // Null or unmatched keys give null, since matching is case-sensitive: "userid"
                // misses USER_ID.
                return null
            } catch (e: Exception) {
                return MSISDN
            }
        }

        val list: List<String>
            get() = arrayListOf<String>().apply { values().forEach { add(it.accountKey) } }
    }
}
