/*
 * Wraps one lazily built Gson that writes null fields and uses the date pattern yyyy-MM-dd
 * HH:mm:ss. Both fromJson overloads return null instead of throwing when parsing fails.
 */
package com.velnotra.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public class JsonUtil
{
	private static Gson gson = null;
	
	private static Gson getGson()
	{
		if(gson == null)
		{
			gson = new GsonBuilder()
					.serializeNulls()
					.setDateFormat("yyyy-MM-dd HH:mm:ss")
					.create();
		}
		
		return gson;
	}
	
	public static <T> T fromJson(String json, Class<T> type)
	{
		T object = null;
		
		try
		{
			object = getGson().fromJson(json, type);
		}
		catch (Exception e)
		{
			
		}
		
		return object;
	}

	/**
	 * Takes a reflective Type, so generic targets such as lists can be parsed.
	 */
	public static <T> T fromJson(String json, Type type)
	{
		T object = null;

		try
		{
			object = getGson().fromJson(json, type);
		}
		catch (Exception e)
		{

		}

		return object;
	}
	
	public static String toJson(Object obj)
	{
		return getGson().toJson(obj);
	}


}
