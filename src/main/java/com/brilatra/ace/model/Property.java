/*
 * Realm model pairing a key with a string value: a() returns key, b() returns valueString, and
 * a(String) writes valueString, not key.
 */
package com.brilatra.ace.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.v;

public class Property extends RealmObject implements v {
	String key;
	String valueString;

	public Property() {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	@Override
	public String a() {
		return key;
	}

	@Override
	public void a(String value) { this.valueString = value; }

	@Override
	public String b() {
		return valueString;
	}
}
