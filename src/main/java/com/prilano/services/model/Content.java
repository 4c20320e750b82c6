/*
 * Plain holder for one content record's descriptive and stock fields, with a getter and setter per
 * field and no other logic. Getters come first, then setters, each group in alphabetical order of
 * field name. The setters store values as given, with no checks, and the getters hand them back
 * unchanged. Every field is a String except status, so a field never set reads as null, while
 * status reads as 0.
 */
package com.prilano.services.model;

public class Content
{
	private String node_title;
	
	private String field_fmedia_value;
	
	private String page;
	
	private String publisher_name;
	
	private String inputdate;
	
	private String sub_category_name;
	
	private String description;
	
	private String category_name;
	
	/**
	 * Kept as text like the other String fields, so any year arithmetic needs parsing first.
	 */
	private String print_year;
	
	private String ebooktype;
	
	private String category_id;
	
	private String coverurl;
	
	private String isbn;
	
	private String nid;
	
	/**
	 * The only primitive field, so callers can't tell an unset status from one set to 0.
	 */
	private int status;
	
	private String download;
	
	private String borrow;
	
	/**
	 * all_qty, balance, qty and limit are held as text; nothing here checks that they hold
	 * numbers, so callers must parse them before comparing or adding.
	 */
	private String all_qty;
	
	private String balance;
	
	private String qty;
	
	private String author;
	
	private String limit;
	
	/**
	 * From here the accessors carry no logic beyond reading or writing one field.
	 */
	public String getAll_qty() {
		return all_qty;
	}

	public String getAuthor() {
		return author;
	}

	public String getBalance() {
		return balance;
	}

	public String getBorrow() {
		return borrow;
	}

	public String getCategory_id() {
		return category_id;
	}

	public String getCategory_name() {
		return category_name;
	}

	public String getCoverurl() {
		return coverurl;
	}

	public String getDescription() {
		return description;
	}

	public String getDownload() {
		return download;
	}

	public String getEbooktype() {
		return ebooktype;
	}

	public String getField_fmedia_value() {
		return field_fmedia_value;
	}

	public String getInputdate() {
		return inputdate;
	}

	public String getIsbn() {
		return isbn;
	}

	public String getLimit() {
		return limit;
	}

	public String getNid() {
		return nid;
	}

	public String getNode_title() {
		return node_title;
	}

	public String getPage() {
		return page;
	}

	public String getPrint_year() {
		return print_year;
	}

	public String getPublisher_name() {
		return publisher_name;
	}

	public String getQty() {
		return qty;
	}

	public int getStatus() {
		return status;
	}

	public String getSub_category_name() {
		return sub_category_name;
	}

	public void setAll_qty(String all_qty) {
		this.all_qty = all_qty;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public void setBorrow(String borrow) {
		this.borrow = borrow;
	}

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}

	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}

	public void setCoverurl(String coverurl) {
		this.coverurl = coverurl;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDownload(String download) {
		this.download = download;
	}

	public void setEbooktype(String ebooktype) {
		this.ebooktype = ebooktype;
	}

	public void setField_fmedia_value(String field_fmedia_value) {
		this.field_fmedia_value = field_fmedia_value;
	}

	public void setInputdate(String inputdate) {
		this.inputdate = inputdate;
	}

	public void setIsbn(String isbn) {
		this.isbn = isbn;
	}

	public void setLimit(String limit) {
		this.limit = limit;
	}

	public void setNid(String nid) {
		this.nid = nid;
	}

	public void setNode_title(String node_title) {
		this.node_title = node_title;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public void setPrint_year(String print_year) {
		this.print_year = print_year;
	}

	public void setPublisher_name(String publisher_name) {
		this.publisher_name = publisher_name;
	}

	public void setQty(String qty) {
		this.qty = qty;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setSub_category_name(String sub_category_name) {
		this.sub_category_name = sub_category_name;
	}
}
