/*
 * Uses Gson to map speech recognition JSON onto nested ws and cw lists, and joins the recognized
 * text into one string.
 */
package velnotra.model.entity;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 语音识别Bean
 * 
 */
public class VoiceBean {

	public ArrayList<WSBean> ws;

	public class WSBean {
		public ArrayList<CWBean> cw;
	}

	public class CWBean {
		public String w;// 语音转换的文字
	}

	public static String parseMessage(String result) {
		Gson gson = new Gson();
		VoiceBean bean = gson.fromJson(result, VoiceBean.class);
		ArrayList<WSBean> wsList = bean.ws;

		StringBuffer sf = new StringBuffer();
		for (WSBean wsBean : wsList) {
			// Only the first cw entry of each segment is used, and the segment texts are appended
			// in array order.
			sf.append(wsBean.cw.get(0).w);
		}

		return sf.toString();
	}

}
