/*
 * Describes one share: target platform, URL, image path, template id and extra values.
 * newBuilder() gives a fresh Builder whose setters fill a single ShareObject in place. build()
 * returns that same object, so one builder makes only one share.
 */
package com.brirator.core.common.share;

import java.util.Map;

/** What the game shares, and to which platform. */
public class ShareObject {
    private String sharePlatform;
    private String shareUrl;
    private String templateId;
    private String imgPath;
    private Map<String, Object> extra;

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getSharePlatform() {
        return sharePlatform;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    /**
     * ShareManager treats a null or empty path as no image and shares only the URL as text.
     */
    public String getImgPath() {
        return imgPath;
    }

    public static final class Builder {
        private final ShareObject shareObject = new ShareObject();

        public Builder sharePlatform(String sharePlatform) {
            shareObject.sharePlatform = sharePlatform;
            return this;
        }

        public Builder shareUrl(String shareUrl) {
            shareObject.shareUrl = shareUrl;
            return this;
        }

        public Builder templateId(String templateId) {
            shareObject.templateId = templateId;
            return this;
        }

        public Builder imgPath(String imgPath) {
            shareObject.imgPath = imgPath;
            return this;
        }

        public Builder extra(Map<String, Object> extra) {
            shareObject.extra = extra;
            return this;
        }

        public ShareObject build() {
            return shareObject;
        }
    }
}
