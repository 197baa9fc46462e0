/*
 * Realm-stored title and body; the title can be set but not read here, since only the body has a
 * getter.
 */
package com.brilatra.ace.model;

import io.realm.RealmObject;

/**
 * A stored text with a title, e.g. an existing condition (id, name).
 */
public class Note extends RealmObject {
	String title;
	String body;

	public void setTitle(String title) { this.title = title; }

	public String getBody() {
		return body;
	}

	public void setBody(String body) { this.body = body; }
}
