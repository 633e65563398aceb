/*
 * Sorts the device's current network signal into a SignalType. When Wi-Fi is enabled, the level
 * comes from the Wi-Fi RSSI. Otherwise it comes from the cellular signal strength, and only LTE
 * and NR networks are graded.
 */
package ru.synetix.mobile.view.broadcast_camera

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyManager

@Suppress("DEPRECATION")
fun getNetworkSignalType(context: Context): SignalType {
    val appContext = context.applicationContext
    val wifiManager = appContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    return if (wifiManager.isWifiEnabled) {
        calculateWifiSignalLvl(wifiManager)
    } else {
        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        calculateMobileInternetLvl(manager)
    }
}

private fun calculateMobileInternetLvl(tm: TelephonyManager): SignalType {

    // Any network type other than LTE or NR is reported as BED without its strength being read.
    return if (tm.networkType == TelephonyManager.NETWORK_TYPE_LTE || tm.networkType == TelephonyManager.NETWORK_TYPE_NR) {
        // TelephonyManager.signalStrength needs API 28, so older devices get NO_INFO.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // A null signalStrength, or a level of 0 or 1, falls through to BED.
            when (tm.signalStrength?.level) {
                3, 4 -> SignalType.GOOD
                2 -> SignalType.NORMAL
                else -> SignalType.BED
            }
        } else {
            SignalType.NO_INFO
        }
    } else {
        SignalType.BED
    }
}

private fun calculateWifiSignalLvl(wifiManager: WifiManager): SignalType {
    val info = wifiManager.connectionInfo
    // With 4 levels, the result is in 0..3, so the else branch means GOOD only for level 3.
    val strength = WifiManager.calculateSignalLevel(info.rssi, 4)
    return when (strength) {
        0, 1 -> SignalType.BED
        2 -> SignalType.NORMAL
        else -> SignalType.GOOD
    }
}
