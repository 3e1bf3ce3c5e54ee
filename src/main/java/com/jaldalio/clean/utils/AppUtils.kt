/*
 * Small stateless helpers. The version methods read the package info through
 * AppContextHelper.mContext, so they work only after the Application's onCreate has set it.
 */
package com.jaldalio.clean.utils

import androidx.core.content.pm.PackageInfoCompat
import com.jaldalio.clean.AppContextHelper
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Login state, phone and ID card checks and masking, the app's version, distances between coordinates.
 */
object AppUtils {
    /**
     * The equatorial radius in kilometres, used by distance.
     */
    private const val EARTH_RADIUS_KM = 6378.137

    /** Logged in once a cleaner id has been stored. */
    fun isLogin(): Boolean = PreferencesUtils.getString("cleaner_id", "").isNotEmpty()

    /** A mainland mobile number: 11 digits starting with 13-19. */
    fun checkPhoneNum(phone: String): Boolean = Regex("^1[3-9]\\d{9}$").matches(phone)

    /** 13812345678 -> 138****5678 */
    fun hidePhoneNum(phone: String): String =
        if (phone.length < 7) phone else phone.replaceRange(3, phone.length - 4, "****")

    /** Keeps the first and last four characters of the ID card number, the rest become '*'. */
    fun hideCardId(cardId: String): String =
        if (cardId.length <= 8) cardId else cardId.replaceRange(4, cardId.length - 4, "*".repeat(cardId.length - 8))

    /**
     * longVersionCode puts versionCodeMajor in the upper 32 bits; toInt keeps only the lower 32,
     * which hold versionCode.
     */
    fun getVersionCode(): Int = PackageInfoCompat.getLongVersionCode(packageInfo()).toInt()

    /**
     * A null versionName is returned as an empty string.
     */
    fun getAppVersionName(): String = packageInfo().versionName ?: ""

    /**
     * Looks up this app's own package with no extra flags.
     */
    private fun packageInfo() = AppContextHelper.mContext.let { it.packageManager.getPackageInfo(it.packageName, 0) }

    /** Great-circle distance in kilometres (two decimals) between two points given as longitude, latitude. */
    fun distance(longitude1: Double, latitude1: Double, longitude2: Double, latitude2: Double): Double {
        val lat1 = Math.toRadians(latitude1)
        val lat2 = Math.toRadians(latitude2)
        val a = lat1 - lat2
        val b = Math.toRadians(longitude1) - Math.toRadians(longitude2)
        // Haversine formula. Example: two points on the same longitude one degree of latitude
        // apart give a ≈ 0.017453 rad and b = 0, so d ≈ 111.319 km.
        val d = 2 * EARTH_RADIUS_KM * asin(sqrt(sin(a / 2).pow(2) + cos(lat1) * cos(lat2) * sin(b / 2).pow(2)))
        // Rounding HALF_UP to two decimals turns 111.319 into 111.32.
        return BigDecimal(d).setScale(2, RoundingMode.HALF_UP).toDouble()
    }
}
