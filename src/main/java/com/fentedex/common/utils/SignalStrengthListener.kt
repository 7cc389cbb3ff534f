/*
 * Reports the cellular signal level, taking it from a different source by API level. Below M it
 * polls the registered cells and takes the highest level. From M up to before P it returns the
 * value last stored by onSignalStrengthsChanged, which updates only while this listener is
 * registered with the telephony manager. From P it reads the current SignalStrength directly. Each
 * branch returns -1 when no level is known.
 */
package com.fentedex.common.utils

import android.content.Context
import android.os.Build
import android.telephony.CellInfo
import android.telephony.CellInfoCdma
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoWcdma
import android.telephony.PhoneStateListener
import android.telephony.SignalStrength
import android.telephony.TelephonyManager
import androidx.annotation.RequiresApi
import com.fentedex.common.BaseApp

object SignalStrengthListener : PhoneStateListener() {
   /**
    * -1 until the first signal callback arrives.
    */
   private var signalLevel: Int = -1
   fun getSignalLevel(): Int {
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
         var levelMax = -1
         val manager = BaseApp.getAppContext()
                       .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
         // Any exception from the telephony query is swallowed, and the result stays -1.
         try {
            // Unregistered neighbor cells are ignored, and cell types other than the four listed
            // count as -1.
            manager.allCellInfo?.filter {
               it.isRegistered
            }?.map {
               val level = when (it) {
                  is CellInfoGsm -> {
                     it.cellSignalStrength.level
                  }
                  is CellInfoLte -> {
                     it.cellSignalStrength.level

                  }
                  is CellInfoCdma -> {
                     it.cellSignalStrength.level
                  }
                  is CellInfoWcdma -> {
                     it.cellSignalStrength.level
                  }
                  else -> -1
               }
               level
            }?.let {
               // An empty list, with no registered cell, gives -1.
               val max = it.maxOrNull() ?: -1
               levelMax = max
            }
         } catch (e: Exception) {
         }
         return levelMax
      } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
         return signalLevel
      }else if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.P){
         var level=-1
         val manager = BaseApp.getAppContext()
            .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
         try {
            // A null signalStrength leaves level at -1.
            manager.signalStrength?.let {
               level =it.level
            }
         } catch (e: Exception) {
         }
         return level
      }
      return -1
   }

   @RequiresApi(Build.VERSION_CODES.M)
   override fun onSignalStrengthsChanged(signalStrength: SignalStrength?) {
      super.onSignalStrengthsChanged(signalStrength)
      // A null signalStrength and a thrown exception both end as -1.
      val level = kotlin.runCatching {
         signalStrength?.run {
            level
         }
      }.getOrDefault(-1) ?: -1
      signalLevel = level
      getSignalLevel()

   }

}
