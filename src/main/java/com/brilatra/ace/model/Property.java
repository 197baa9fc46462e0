package com.brilatra.ace.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_brilatra_ace_model_PropertyRealmProxyInterface;

public class Property extends RealmObject implements com_brilatra_ace_model_PropertyRealmProxyInterface {
	String key;
	String valueString;

	public Property() {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	/**
	 * key has no setter in this class.
	 */
	@Override
	public String realmGet$key() {
		return key;
	}

	@Override
	public void realmSet$valueString(String value) { this.valueString = value; }

	@Override
	public String realmGet$valueString() {
		return valueString;
	}
}
