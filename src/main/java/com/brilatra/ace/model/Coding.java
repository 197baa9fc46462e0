package com.brilatra.ace.model;

import io.realm.RealmObject;
import io.realm.com_brilatra_ace_model_CodingRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Coding extends RealmObject implements com_brilatra_ace_model_CodingRealmProxyInterface {
	String system;
	String code;


	public Coding() {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	/**
	 * system has no setter in this class.
	 */
	@Override
	public String realmGet$system() {
		return system;
	}

	@Override
	public void realmSet$code(String code) { this.code = code; }

	/* Get code. */
	@Override
	public String realmGet$code() {
		return code;
	}

}
