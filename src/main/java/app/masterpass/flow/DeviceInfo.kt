/*
 * Derives a device fingerprint string by hashing build properties, and checks a name against a
 * string array without regard to letter case. Both are companion functions, called without an
 * instance.
 */
package app.masterpass.flow

import android.os.Build
import java.nio.ByteBuffer
import java.security.MessageDigest

class DeviceInfo {

    companion object FingerprintProvider {



        // SHA-256 over manufacturer, model, product and "android_id", rendered byte by byte in base 16
        fun collect(): String? {
            try {
                // The capacity is the three string lengths plus 10 for "android_id". Any exception
                // while filling or hashing the buffer makes collect print the stack trace and
                // return null.
                val data = ByteBuffer.wrap(
                    ByteArray(
                        Build.MANUFACTURER.length +
                                Build.MODEL.length +
                                Build.PRODUCT.length +
                                10
                    )
                )

                data.put(Build.MANUFACTURER.toByteArray())
                data.put(Build.MODEL.toByteArray())
                data.put(Build.PRODUCT.toByteArray())

                    data.put("android_id".toByteArray())


                    val sha256 = MessageDigest.getInstance("SHA-256")
                return sha256.digest(data.array()).joinToString("") { it.toString(16) }

            } catch (e: Exception) {
                e.printStackTrace()
            }

            return null
        }

        /**
         * Returns true at the first match in any letter case; an empty array gives false.
         */
        fun containsClassIgnoreCase(className: String, classList: Array<String>): Boolean {
            var contains = false
            for (element in classList) {
                if (className.equals(element, ignoreCase = true)) {
                    contains = true
                    break
                }
            }
            return contains
        }

    }

}
