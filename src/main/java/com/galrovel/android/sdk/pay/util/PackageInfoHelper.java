/*
 * Returns the versionName of an installed package, or an empty string when the package manager
 * does not know that package name.
 */
package com.galrovel.android.sdk.pay.util;

import android.content.pm.PackageManager;

public final class PackageInfoHelper
{
  public static String getVersionName(PackageManager pm, String pkgName)
  {
  	String versionName;
    try
    {
      versionName = pm.getPackageInfo(pkgName, 0).versionName;
    }
    catch (PackageManager.NameNotFoundException e)
    {
      e.printStackTrace();
      versionName = "";
    }
    return versionName;
  }
}
