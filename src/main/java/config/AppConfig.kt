/*
 * Wraps one private SharedPreferences file in typed getters and setters. An absent key reads as
 * false, an empty string or 0, and writes are saved asynchronously through apply.
 */
package config

import android.content.Context
import android.content.SharedPreferences

/**
 * App-wide settings in one SharedPreferences file. init must run first (MainApplication.onCreate).
 */
object AppConfig {
    /**
     * Any getter or setter called before init throws UninitializedPropertyAccessException.
     */
    private lateinit var prefs: SharedPreferences

    fun init(context: Context) {
        prefs = context.getSharedPreferences("app_config", Context.MODE_PRIVATE)
    }

    fun getBoolean(key: String): Boolean = prefs.getBoolean(key, false)

    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    fun getString(key: String): String = prefs.getString(key, "") ?: ""

    fun putString(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    fun getInt(key: String): Int = prefs.getInt(key, 0)

    fun putInt(key: String, value: Int) {
        prefs.edit().putInt(key, value).apply()
    }
}
