/*
 * Chooses a root directory for app files and a subdirectory for each file type, creating them on
 * demand. A static block first reads mount entries from the system vold.fstab into VolumeInfo
 * records, which are used when external storage is not mounted. mediaTypeOf maps a file name's
 * extension to a type code, and getDirPath maps that code to a StoragePaths folder under the root.
 * getValidDirPath and getValidFilePath create the folder or the file and return its path, or null.
 */
package com.velnotra.util;

import android.content.Context;
import android.os.Environment;

import com.velnotra.client.StoragePaths;
import com.velnotra.health.AppBase_;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

/**<b>文件存储管理工具类</b>
 * */
public class StorageUtil
{
	private static ArrayList<VolumeInfo> volumes = new ArrayList<VolumeInfo>();
	
	/**
	 * Runs before storagePath is initialized, because static initializers run in text order;
	 * moving storagePath above this block would make getStoragePath see an empty volume list.
	 */
	static
	{
		BufferedReader buf_reader = null;
		try
		{
			File vold_fstab = new File(Environment.getRootDirectory().getAbsoluteFile() + File.separator
					+ "etc" + File.separator + "vold.fstab");

			buf_reader = new BufferedReader(new FileReader(vold_fstab));
			String line;
			while((line = buf_reader.readLine()) != null)
			{
				line = line.trim();
				if(line.startsWith("dev_mount"))
				{
					// Splits on single spaces, so "dev_mount sdcard /mnt/sdcard:x auto
					// /dev/a:/dev/b" gives label sdcard, mount point /mnt/sdcard, type auto and
					// two devices. A line with fewer fields throws, which ends parsing but keeps
					// the earlier entries.
					String[] lineElements = line.split(" ");
					VolumeInfo vi = new VolumeInfo();
					vi.label = lineElements[1];
					vi.mountPoint = lineElements[2].split(":")[0];
					vi.fsType = lineElements[3];
					vi.devices = lineElements[4].split(":");
					volumes.add(vi);
				}
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			if(buf_reader != null)
			{
				try
				{
					buf_reader.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}

	}
	private static final String TAG = StorageUtil.class.getSimpleName();
	/**返回默认的本地文件存放位置*/
	public static String storagePath = getStoragePath(AppBase_.getInstance().getApplicationContext());

	/** 返回文件类型id值
	 * */
	public static int mediaTypeOf(String fileName)
	{
		int type = 0;
		// An empty name gives 1, which getDirPath has no case for; an unknown extension gives 0,
		// which maps to the unknown-files folder.
		if(StringUtils.isEmpty(fileName))
			return 1;

		// The name is lowercased first, so "Photo.JPG" matches .jpg and gives 6.
		fileName = fileName.toLowerCase();
		if (fileName.endsWith(".png") || fileName.endsWith(".jpg")
				|| fileName.endsWith(".jpe") || fileName.endsWith(".jpeg")
				|| fileName.endsWith(".bmp") || fileName.endsWith(".gif"))
		{
			return 6;
		}
		else if (fileName.endsWith(".mp4") || fileName.endsWith(".3gpp")
				|| fileName.endsWith(".m4a") || fileName.endsWith(".amr"))
		{
			return 2;
		}
		else if (fileName.endsWith(".vid"))
		{
			return 3;
		}
		else if (fileName.endsWith(".apk") || fileName.endsWith(".dex"))
		{
			return 8;
		}
		else if (fileName.endsWith(".txt"))
		{
			return 4;
		}
		else if (fileName.endsWith(".log"))
		{
			return 5;
		}
		else if (fileName.endsWith(".rar") || fileName.endsWith(".zip"))
		{
			return 9;
		}
		else if (fileName.endsWith(".db"))
		{
			return 7;
		}

		return type;
	}

	/**返回本地缓存文件存放的目录路径*/
	public static String getStoragePath(Context ctx)
	{
		String path = null;
		String defaultStatus = Environment.getExternalStorageState();
		// "mounted" is the value of Environment.MEDIA_MOUNTED. Otherwise the first fstab mount
		// point that is readable and writable wins, then the app's internal files directory; with
		// a null ctx and no usable volume the result is null.
		if (!"mounted".equals(defaultStatus))
		{
			for(VolumeInfo vi : volumes)
			{
				File file = new File(vi.mountPoint);
				if(file.exists() && file.canRead() && file.canWrite())
				{
					path = file.getAbsolutePath();
					break;
				}
			}
			if(path == null)
			{
				if(ctx != null)
				{
					path = ctx.getFilesDir().getAbsolutePath();
				}
			}
		}
		else
		{
			// 获取 SD 卡根目录
			path = Environment.getExternalStorageDirectory().getAbsolutePath();
		}

		return path;
	}

	/**返回文件类型对应的目录路径*/
	public static String getDirPath(Context context, int type)
	{
		String dirPath = null;
		String sdRoot = getStoragePath(context);

		if (!StringUtils.isEmpty(sdRoot))
		{
			String path = null;
			String defaultPath = StoragePaths.unknownDir;

			switch (type)
			{
				case 6:
					path = StoragePaths.imageDir;
					break;

				case 2:
					path = StoragePaths.audioDir;
					break;

				case 3:
					path = StoragePaths.videoDir;
					break;

				case 4:
					path = StoragePaths.txtDir;
					break;

				case 5:
					path = StoragePaths.logDir;
					break;

				case 0:
					path = StoragePaths.unknownDir;
					break;

				case 8:
					path = StoragePaths.apkDir;
					break;

				case 9:
					path = StoragePaths.zipDir;
					break;

				case 7:
					path = StoragePaths.dataDir;
					break;
			}

			if (path != null)
			{
				// The root and the type folder are joined with one separator; codes without a
				// case, such as 1, leave dirPath null.
				dirPath = sdRoot + File.separator + path;
			}

		}

		return dirPath;
	}

	/**根据文件名获得对应类型的存放目录路径
	 * */
	public static String getFilePath(Context context, String fileName)
	{
		int type = StorageUtil.mediaTypeOf(fileName);
		String filePath = StorageUtil.getValidDirPath(context, type);

		return filePath;
	}

	/**新建或获得存放文件夹的绝对路径**/
	public static String getValidDirPath(Context context, int type)
	{
		String path = StorageUtil.getDirPath(context, type);
		String validPath = FileUtil.createDir(path) ? path : null;

		return validPath;
	}

	public static String getValidFilePath(Context context, String fileName)
	{
		String filePath = null;
		String fileDir = StorageUtil.getFilePath(context, fileName);
		if(!StringUtils.isEmpty(fileDir))
		{
			// The file name is appended to its type folder, so "a.txt" goes under the
			// StoragePaths.txtDir folder; createFile also accepts a file that already exists.
			String path = fileDir + File.separator + fileName;
			if(FileUtil.createFile(path))
			{
				filePath = path;
			}
		}

		return filePath;
	}
}
