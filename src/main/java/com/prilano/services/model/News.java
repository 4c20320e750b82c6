/*
 * Plain holder for one news item: id, title, HTML body and an image URL with its size. Every field
 * is a String with a getter and setter and reads as null until set.
 */
package com.prilano.services.model;

public class News {

	 private String nid;

	    private String title;

	    /**
	     * The HTML is stored and returned as given; nothing here parses or escapes it.
	     */
	    private String body_html;

	    /**
	     * Height and width are text, so they need parsing before they can size a view.
	     */
	    private String img_height;

	    private String img_width;

	    private String url_img;

	    public String getBody_html() {
	        return this.body_html;
	    }

	    public String getImg_height() {
	        return this.img_height;
	    }

	    public String getImg_width() {
	        return this.img_width;
	    }

	    public String getNid() {
	        return this.nid;
	    }

	    public String getTitle() {
	        return this.title;
	    }

	    public String getUrl_img() {
	        return this.url_img;
	    }

	    public void setBody_html(String body_html) {
	        this.body_html = body_html;
	    }

	    public void setImg_height(String img_height) {
	        this.img_height = img_height;
	    }

	    public void setImg_width(String img_width) {
	        this.img_width = img_width;
	    }

	    public void setNid(String nid) {
	        this.nid = nid;
	    }

	    public void setTitle(String title) {
	        this.title = title;
	    }

	    public void setUrl_img(String url_img) {
	        this.url_img = url_img;
	    }
	
}
