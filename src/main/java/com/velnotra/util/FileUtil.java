/*
 * Small file helpers: one copies an app asset to a path, and the others check or create files and
 * directories from string paths. createFile relies on parentDir and createDir through
 * createParentDirs. The boolean methods report failure by returning false.
 */
package com.velnotra.util;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil
{
	public static boolean copyAsset(Context ctx, String src, String dest)
	{
		boolean result = false;

		try
		{
			// Returns false without copying if any of these checks fails. src names an asset, not a
			// file on disk.
			if(ctx == null || StringUtils.isEmpty(src) ||  !StringUtils.isValidPath(dest))
			{
				return result;
			}

			BufferedInputStream in = new BufferedInputStream(ctx.getResources().getAssets().open(src));
			FileOutputStream out = new FileOutputStream(dest);

			int len;
			byte[] dataBuf = new byte[8 * 1024];
			while((len = in.read(dataBuf)) != -1)
			{
				out.write(dataBuf, 0, len);
			}

			in.close();
			out.close();

			result = true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return result;
	}

	public static boolean isFile(String path)
	{
		boolean isFile = false;

		if(!StringUtils.isEmpty(path))
		{
			File file = new File(path);
			isFile = file.exists() && file.isFile();
		}

		return isFile;
	}

	public static String parentDir(String path)
	{
		String parentDir = path;

		if(!StringUtils.isEmpty(path))
		{
			int pos = path.lastIndexOf(File.separator);
			// Keeps everything before the last separator: "/a/b/c.txt" gives "/a/b", while "c.txt"
			// and "/c.txt" both give "".
			parentDir = pos == -1 ? "" : path.substring(0, pos);
		}

		return parentDir;
	}

	public static boolean createFile(String path)
	{
		boolean result = false;

		if(!StringUtils.isEmpty(path))
		{
			File file = new File(path);

			// Returns true for anything already at the path, including a directory.
			if(file.exists())
			{
				result = true;
			}
			else
			{
				try
				{
					if(createParentDirs(path))
					{
						result = file.createNewFile();
					}
				}
				catch (IOException e){}
			}
		}

		return result;
	}

	public static boolean createParentDirs(String path)
	{
		String parentDir = parentDir(path);

		// An empty parent, as for "c.txt" or "/c.txt", gives false, so createFile cannot create
		// such files.
		return !StringUtils.isEmpty(parentDir) && createDir(parentDir);
	}

	public static boolean createDir(String dir)
	{
		boolean available = false;

		if(!StringUtils.isEmpty(dir))
		{
			File file = new File(dir);
			// An existing regular file at dir gives false, since mkdirs fails when the path
			// already exists.
			available = (file.exists() && file.isDirectory()) || file.mkdirs();
		}

		return available;
	}
}
