// Stand-in for the version manager library and its update server (neither can be had): see README, stubs/.
package com.brivitro.version.manager.config.strategy

/**
 * Values that go along with each update request, one request header per key (the key class's
 * simple name), so the server can pick the version this client gets.
 */
class GrayUpdateStrategy {
    val values = LinkedHashMap<Class<*>, String>()

    fun add(key: Class<*>, value: String) {
        values[key] = value
    }

    /**
     * Key for a value of the app's own choosing.
     */
    class Custom
}
