/*
 * A response carrying the grabs list of GrabBean records, returned as stored.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.GrabBean;

import java.util.List;

public class CatchListResp extends BaseResponse {
	private List<GrabBean> grabs;

	public List<GrabBean> getGrabs() {
		return grabs;
	}
}
