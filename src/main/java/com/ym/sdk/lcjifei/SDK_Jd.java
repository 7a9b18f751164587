/*
 * Dismisses a progress dialog on the main thread 60 000 ms after the call, and does nothing if it
 * has already closed.
 */
package com.ym.sdk.lcjifei;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

public class SDK_Jd
{
	public static void closeDialogAfter60s(final ProgressDialog dialog)
	{
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
		{
			public void run()
			{
				if (dialog.isShowing())
				{
					dialog.dismiss();
				}
			}
		}, 60000);
	}
}
