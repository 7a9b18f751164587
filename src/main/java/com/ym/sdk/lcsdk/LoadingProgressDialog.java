package com.ym.sdk.lcsdk;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The waiting dialog shown while an order is processed.
 */
public class LoadingProgressDialog extends ProgressDialog
{
	public LoadingProgressDialog(Activity activity)
	{
		super(activity);
		setProgressStyle(ProgressDialog.STYLE_SPINNER);
		setMessage("处理中...");
		setCanceledOnTouchOutside(false);
	}
}
