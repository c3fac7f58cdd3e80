/* Stand-in for the Weibo SDK's WeiboMultiMessage (not the vendor's code). */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public WebpageObject mediaObject;
}
