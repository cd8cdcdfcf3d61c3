// Stand-in for the WeChat SDK's WXMediaMessage as ShareSDK hands it over: a titled message with
// one media object.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {

    public interface IMediaObject {
    }

    public String title;
    public String description;
    public IMediaObject mediaObject;
}
