/* Stand-in for the Weibo SDK's WebpageObject (not the vendor's code): the fields the app fills in. */
package com.sina.weibo.sdk.api;

public class WebpageObject {
    public String identify;
    public String title;
    public String description;
    public String actionUrl;
    public byte[] thumbData;
}
