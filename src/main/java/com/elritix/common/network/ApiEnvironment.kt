/*
 * Lists the selectable servers with their base URLs; test reads its port from the
 * local.server.port system property, which defaults to 8787.
 */
package com.elritix.common.network

/**
 * The server environments chosen in settings (prefs "select_environment_name", key
 * "current_environment"); "test" is the server on this machine.
 */
enum class ApiEnvironment(val baseUrl: String) {
    test("http://127.0.0.1:${System.getProperty("local.server.port", "8787")}/"),
    stage("https://sampleapprest.readerhost.example/"),
    product("https://sampleapprest.readerhost.example/");

    companion object {
        var current: ApiEnvironment = test

        /**
         * Unknown or null names fall back to test.
         */
        fun of(name: String?): ApiEnvironment = values().firstOrNull { it.name == name } ?: test

        /**
         * Stores the language in NetworkConfig, which the request headers read.
         */
        fun setLanguage(lang: String) {
            NetworkConfig.language = lang
        }
    }
}
