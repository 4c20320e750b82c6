/*
 * Plain holder for one video record, with a getter and setter for each String field and no other
 * logic. Accessors are ordered like those in Content: getters first, then setters, each group
 * sorted by field name. Every field reads as null until it is set.
 */
package com.prilano.services.model;

public class MyVideo {


	/**
	 * video_youtube_id, url_youtube and vod_url are stored as separate strings; nothing here
	 * derives one from another or checks which of them is set.
	 */
	private String video_youtube_id;

	private String content_type;

	private String title;

	private String content_nid;

	private String url_youtube;

	private String coverurl;

	private String nid;
	
	private String vod_url;
	
	private String fmedia;
	
	private String node_created;

	private String category_name;

	public String getCategory_name() {
		return category_name;
	}

	public String getContent_nid() {
		return content_nid;
	}

	public String getContent_type() {
		return content_type;
	}

	public String getCoverurl() {
		return coverurl;
	}

	public String getFmedia() {
		return fmedia;
	}

	public String getNid() {
		return nid;
	}

	public String getNode_created() {
		return node_created;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl_youtube() {
		return url_youtube;
	}

	public String getVideo_youtube_id() {
		return video_youtube_id;
	}

	public String getVod_url() {
		return vod_url;
	}

	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}

	public void setContent_nid(String content_nid) {
		this.content_nid = content_nid;
	}

	public void setContent_type(String content_type) {
		this.content_type = content_type;
	}

	public void setCoverurl(String coverurl) {
		this.coverurl = coverurl;
	}

	public void setFmedia(String fmedia) {
		this.fmedia = fmedia;
	}

	public void setNid(String nid) {
		this.nid = nid;
	}

	public void setNode_created(String node_created) {
		this.node_created = node_created;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl_youtube(String url_youtube) {
		this.url_youtube = url_youtube;
	}

	public void setVideo_youtube_id(String video_youtube_id) {
		this.video_youtube_id = video_youtube_id;
	}

	public void setVod_url(String vod_url) {
		this.vod_url = vod_url;
	}
	

}
