// Stand-in for the ad SDK's notification and icon ad controller: an outside ad service that is
// not rebuilt here. It shows nothing and logs each request with its ad id.
package com.pad.android.xappad;

import android.content.Context;
import android.util.Log;

public class AdController {
	private final String id;

	public AdController(Context context, String id) {
		this.id = id;
	}

	public void loadNotification() {
		Log.d("AdController", "loadNotification " + id);
	}

	public void loadIcon() {
		Log.d("AdController", "loadIcon " + id);
	}
}
