/*
 * Handles the positive button of the cache-clearing dialog. It builds a fixed folder path at the
 * root of external storage and deletes that folder and all its contents through
 * DataFetcher.deleteRecursively. It then shows a long toast on the activity of the MineFragment,
 * reached through the owning CacheClearListener.
 */
package com.ixmerex.ui;

import android.content.DialogInterface;
import android.os.Environment;
import android.widget.Toast;

import com.ixmerex.api.DataFetcher;

import java.io.File;

/**
 * 确认清除缓存
 */
final class CacheClearConfirmListener implements
		DialogInterface.OnClickListener {

	/**
	 *
	 * 父窗口
	 */
	private final CacheClearListener owner;

	/**
	 * Instantiates a new cache clear confirm listener.
	 *
	 * @param owner the owner
	 */
	CacheClearConfirmListener(CacheClearListener owner) {
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int which) {

		// The separator is appended here so the folder name can be joined directly to the storage
		// root.
		String externalBasePath = Environment.getExternalStorageDirectory()
				.toString()
				+ File.separator;

		String cachePath = externalBasePath + "jkjby";

		File cacheFolder = new File(cachePath);
		DataFetcher.deleteRecursively(cacheFolder);

		Toast.makeText(owner.owner.getActivity(), "缓存已清除！",
				Toast.LENGTH_LONG).show();

	}

}
