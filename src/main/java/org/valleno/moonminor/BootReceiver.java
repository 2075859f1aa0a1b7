/*
 * On each broadcast it receives, it builds an xappad AdController for the receiving context and
 * asks it to load a notification ad.
 */
package org.valleno.moonminor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReceiver extends BroadcastReceiver
{
   @Override
   public void onReceive(Context context, Intent intent)
   {
	   com.pad.android.xappad.AdController mycontroller=new
				com.pad.android.xappad.AdController(context,"YOUR_BOOT_NOTIFICATION_AD_ID");
		mycontroller.loadNotification();
   }
}
