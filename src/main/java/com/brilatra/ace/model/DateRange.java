/*
 * Realm model that serves as an inbox message. NotificationReceivedHandler fills it through the
 * setters, and the inbox screen lists it.
 */
package com.brilatra.ace.model;

import com.brilatra.ace.Utils.TimeAgoFormatter;

import io.realm.RealmObject;

import java.util.Date;

/**
 * An inbox message: description is its subject, code its text.
 */
public class DateRange extends RealmObject {
	String description;
	String code;
	Date startDate;
	Date endDate;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) { this.description = description; }

	public String getCode() {
		return code;
	}

	public void setCode(String code) { this.code = code; }

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) { this.startDate = startDate; }

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) { this.endDate = endDate; }

	public String formatDateRange() {
		// Passes both dates to TimeAgoFormatter and returns its toTimeAgo text. For a stored push,
		// both dates are the moment it was handled.
		return new TimeAgoFormatter(startDate, endDate).toTimeAgo();
	}
}
