/*
 * Turns a user token into the gor_enstr value for a URL, as URL-safe Base64 of its UTF-8 bytes.
 */
package velnotra.common;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * 医生会话页面参数gor_enstr：用户token编码后放进url
 */
public class GorEnstrGenerator {

	/**
	 * URL-safe Base64 of the token's UTF-8 bytes, without padding or line breaks; an empty
	 * token gives "".
	 */
	public static String generate(String token) {
		// A null token gives an empty string instead of an exception.
		if (token == null) {
			return "";
		}
		return Base64.encodeToString(token.getBytes(Charset.forName("UTF-8")),
				Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
	}
}
