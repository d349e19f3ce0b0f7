/*
 * Wraps a list of TagBean entries that callers can replace through setTags.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.TagBean;

import java.util.ArrayList;
import java.util.List;

public class TagFeedResp extends BaseResponse {

    private List<TagBean> tags;

    /**
     * A null list yields a fresh empty ArrayList that is not stored, so callers can loop without a
     * null check, but items added to it are lost.
     */
    public List<TagBean> getTags() {
        if (tags == null) {
            return new ArrayList<>();
        }
        return tags;
    }

    public void setTags(List<TagBean> tags) {
        this.tags = tags;
    }
}
