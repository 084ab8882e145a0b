package com.aldenor.lockScreen.models;

import java.util.Date;

/**
 * One user comment on a recommendation, parcelled by Recommendation field by field.
 */
public class RecommendationComment {
	private String author;
	private String content;
	private Date date;
	private double rate;

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public double getRate() {
		return rate;
	}

	public void setRate(double rate) {
		this.rate = rate;
	}
}
