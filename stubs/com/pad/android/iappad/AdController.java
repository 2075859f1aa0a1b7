// Stand-in for the ad SDK's in-app ad controller (banner, alert and interstitial ads): an outside
// ad service that is not rebuilt here. It shows nothing and logs each request with its ad id.
package com.pad.android.iappad;

import android.content.Context;
import android.util.Log;

public class AdController {
	private final String id;

	public AdController(Context context, String id) {
		this.id = id;
	}

	public void loadAd() {
		Log.d("AdController", "loadAd " + id);
	}

	public void destroyAd() {
		Log.d("AdController", "destroyAd " + id);
	}
}
