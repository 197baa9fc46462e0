/*
 * Plain object, not stored in Realm; MainActivity builds the tiles and DashboardAdapter shows
 * them.
 */
package com.brilatra.ace.model;

/**
 * A dashboard tile: its title and icon.
 */
public class DashboardItem {
	String title;
	/**
	 * A drawable resource id.
	 */
	int iconResId;

	public DashboardItem(String title, int iconResId) {
		this.title = title;
		this.iconResId = iconResId;
	}

	public String getTitle() {
		return title;
	}

	public int getIconResId() {
		return iconResId;
	}
}
