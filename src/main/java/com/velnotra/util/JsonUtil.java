package com.velnotra.util;

import com.a.a.k;
import com.a.a.r;

import java.lang.reflect.Type;

public class JsonUtil
{
	private static k gson = null;
	
	/**
	 * Built on the first call and reused afterwards.
	 */
	private static k getGson()
	{
		if(gson == null)
		{
			gson = new r()
					.a()
					.a("yyyy-MM-dd HH:mm:ss")
					.b();
		}
		
		return gson;
	}
	
	public static <T> T fromJson(String json, Class<T> type)
	{
		T object = null;
		
		// Any exception, including malformed JSON, yields null.
		try
		{
			object = getGson().a(json, type);
		}
		catch (Exception e)
		{
			
		}
		
		return object;
	}

	public static <T> T fromJson(String json, Type type)
	{
		T object = null;

		try
		{
			object = getGson().a(json, type);
		}
		catch (Exception e)
		{

		}

		return object;
	}
	
	public static String toJson(Object obj)
	{
		return getGson().a(obj);
	}


}
