/*
 * Realm model holding a system and a code string: a() returns system, b() returns code, and
 * a(String) writes code, not system.
 */
package com.brilatra.ace.model;

import io.realm.RealmObject;
import io.realm.ar;
import io.realm.internal.RealmObjectProxy;

public class Coding extends RealmObject implements ar {
	String system;
	String code;


	public Coding() {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	@Override
	public String a() {
		return system;
	}

	@Override
	public void a(String code) { this.code = code; }

	/* Get code. */
	@Override
	public String b() {
		return code;
	}

}
