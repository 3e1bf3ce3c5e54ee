/*
 * Wraps one private SharedPreferences file behind typed getters and a single saveValue, which
 * picks the put method from the value's runtime type. The preferences are looked up on every
 * access through AppContextHelper.mContext, so that context must be set before any call, and every
 * write goes through apply().
 */
package com.jaldalio.clean.utils

import android.content.Context
import android.content.SharedPreferences
import com.jaldalio.clean.AppContextHelper

/**
 * The app's stored values (member id, phone, role, read markers ...) in SharedPreferences.
 */
object PreferencesUtils {
    private const val NAME = "clean_preferences"

    private val preferences: SharedPreferences
        get() = AppContextHelper.mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    /**
     * Int, Boolean, Long and Float keep their types, and null removes the key. Anything else, a
     * Double or a String included, is stored as its toString(), so getString reads it back as
     * text.
     */
    fun saveValue(key: String, value: Any?) {
        val editor = preferences.edit()
        when (value) {
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            null -> editor.remove(key)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    fun getString(key: String, default: String = ""): String = preferences.getString(key, default) ?: default

    fun getInt(key: String, default: Int): Int = preferences.getInt(key, default)

    fun getBoolean(key: String, default: Boolean): Boolean = preferences.getBoolean(key, default)

    /**
     * Returns the value with the type it was stored as, so a value saved as an Int comes back as
     * an Int. A missing key gives default.
     */
    fun getValue(key: String, default: Any): Any = preferences.all[key] ?: default

    fun clear() {
        preferences.edit().clear().apply()
    }
}
