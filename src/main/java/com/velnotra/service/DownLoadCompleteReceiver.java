/*
 * Handles download-complete broadcasts. When the finished download's id matches
 * BaseApp_.downloadId, it queries DownloadManager for that download's local file name and shows it
 * in a toast.
 */
package com.velnotra.service;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.velnotra.view.ToastHelper;

import velnotra.app.base.BaseApp_;

public class DownLoadCompleteReceiver extends BroadcastReceiver {
	

	@Override
	public void onReceive(Context context, Intent intent) {
		DownloadManager download = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		String action = intent.getAction();  
		if(action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {  
			// A broadcast without the id extra yields -1, which is then compared with
			// BaseApp_.downloadId like any other id.
			long downloadID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);  
			if(downloadID == BaseApp_.downloadId) {
				//获取下载的文件存放的路径  
				DownloadManager.Query query = new DownloadManager.Query();  
		        query.setFilterById(downloadID);  
		        Cursor cur = download.query(query);  
		        try {
		        	if (cur.moveToFirst()) {  
		        		int fileNameIdx = cur.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME);  
		        		String fileName = cur.getString(fileNameIdx);  
		        		ToastHelper.show(context, "文件名："+fileName, 5000);
		        	}
		        } finally {
		        	// Closed in finally, so the cursor is released even if reading the row throws.
		        	cur.close();
		        }
			}  
		}  
	}
}
