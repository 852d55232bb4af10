// Stand-in for the cardtek.masterpass SDK (see MasterPassServices): what updateUser changes.
package cardtek.masterpass.util

enum class ValueType {
    MSISDN
}
