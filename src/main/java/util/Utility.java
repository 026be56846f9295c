/*
 * Checks whether any installed activity can handle an Intent before it is started, logging the
 * match count; an empty match list yields false.
 */
package util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import java.util.List;

public class Utility {

	public static boolean isAvailable(Context ctx, Intent intent) {
		final PackageManager mgr = ctx.getPackageManager();
		List<ResolveInfo> list =
				mgr.queryIntentActivities(intent,
						PackageManager.MATCH_DEFAULT_ONLY);
		Log.v("isavailable", String.valueOf(list.size()));
		return list.size() > 0;
	}
}
