/*
 * Reports whether the app may post notifications, and opens the system screen where the user can
 * change that. The public check chooses a probe by API level. Below 19 it answers true. From 19 to
 * 25 it calls AppOpsManager's checkOpNoThrow by reflection, and from 26 up it calls the
 * notification service's areNotificationsEnabledForPackage by reflection. The two reflective
 * probes fail in opposite directions: the older one returns false on any exception, the newer one
 * returns true. goToSet builds a settings intent suited to the API level and starts it from the
 * given activity.
 */
package com.milevex.juyan.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AppOpsManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.support.annotation.RequiresApi
import android.support.v4.app.NotificationManagerCompat

object AndroidUtils {
    @SuppressLint("ObsoleteSdkInt")
    fun areNotificationsEnabled(context: Context): Boolean {
        // The compat result is discarded; the returned value comes only from the branches below.
        NotificationManagerCompat.from(context).areNotificationsEnabled()

        if (Build.VERSION.SDK_INT < 19)
            return true

        if (Build.VERSION.SDK_INT < 26) {
            return isEnableV19(context)
        } else {
            return isEnableV26(context)
        }
    }

    @RequiresApi(value = 19)
    private fun isEnableV19(context: Context): Boolean {
        // Names of the hidden method and constant looked up by reflection below.
        val CHECK_OP_NO_THROW = "checkOpNoThrow"
        val OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION"

        val mAppOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val appInfo = context.getApplicationInfo()
        val pkg = context.getApplicationContext().getPackageName()
        val uid = appInfo.uid

        var appOpsClass: Class<*>? = null

        // Hidden AppOpsManager API, looked up by reflection
        try {
            appOpsClass = AppOpsManager::class.java

            val checkOpNoThrowMethod = appOpsClass!!.getMethod(

                    CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String::class.java
            )
            val opPostNotificationValue = appOpsClass.getDeclaredField(
                    OP_POST_NOTIFICATION
            )
            // The field is static, so the argument passed to get is ignored.
            val value = opPostNotificationValue!!.get(Integer.TYPE) as Int
            // Any mode other than MODE_ALLOWED, such as ignored or default, yields false.
            return checkOpNoThrowMethod!!.invoke(
                    mAppOps, value, uid, pkg
            ) as Int == AppOpsManager.MODE_ALLOWED

        } catch (e: Exception) {
        }

        // Reached only when a reflective step threw.
        return false
    }

    @SuppressLint("DiscouragedPrivateApi")
    private fun isEnableV26(context: Context): Boolean {
        val appInfo = context.getApplicationInfo()
        val pkg = context.getApplicationContext().getPackageName()
        val uid = appInfo.uid
        try {
            val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val managerClass = mNotificationManager.javaClass

            // getDeclaredMethod searches only the exact runtime class, not its superclasses;
            // setAccessible allows calling it even if it is not public.
            val getService = managerClass.getDeclaredMethod("getService")
            getService.setAccessible(true)
            val service = getService.invoke(mNotificationManager)

            val areEnabledForPackage = service.javaClass.getDeclaredMethod("areNotificationsEnabledForPackage", String::class.java, Integer.TYPE)
            areEnabledForPackage.setAccessible(true)
            // Passes the package name and uid, in that order, to match the looked-up signature.
            return areEnabledForPackage.invoke(service, pkg, uid) as Boolean
        } catch (e: Exception) {
            // Any reflection failure is treated as notifications enabled.
            return true
        }

    }

    @SuppressLint("ObsoleteSdkInt")
    fun goToSet(act: Activity) {
        val localIntent = Intent()
        if (Build.VERSION.SDK_INT >= 26) {
            localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            localIntent.putExtra(Settings.EXTRA_APP_PACKAGE, act.getPackageName())
        } else if (Build.VERSION.SDK_INT >= 21) {
            localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            localIntent.putExtra("app_package", act.getPackageName())
            localIntent.putExtra("app_uid", act.getApplicationInfo().uid)
        } else {
            // Below 21 there is no notification-settings action, so the app details screen is
            // opened with a package: URI.
            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            localIntent.setData(Uri.fromParts("package", act.getPackageName(), null))
        }
        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        act.startActivity(localIntent)
    }
}
