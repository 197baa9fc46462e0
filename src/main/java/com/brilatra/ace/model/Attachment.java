/*
 * Holds an attachment's url, MIME type and file name as a Realm model, each kept in a field that
 * only its realmGet$/realmSet$ pair touches. Only url has a named getter; MIME type and file name
 * are read back through realmGet$mimeType() and realmGet$fileName().
 */
package com.brilatra.ace.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_brilatra_ace_model_AttachmentRealmProxyInterface;

public class Attachment extends RealmObject implements com_brilatra_ace_model_AttachmentRealmProxyInterface {
	String url;
	String mimeType;
	String fileName;


	/**
	 * A Realm proxy subclass needs its object context injected before any accessor runs, so this
	 * check comes first; a plain new Attachment fails the instanceof test and keeps all three
	 * fields null.
	 */
	public Attachment() {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	/**
	 * The named accessors call the realmGet$/realmSet$ ones so that a managed proxy can serve them.
	 */
	public String getUrl() {
		return realmGet$url();
	}

	public void setUrl(String url) { realmSet$url(url); }

	@Override
	public String realmGet$url() {
		return url;
	}

	public void setMimeType(String mimeType) { realmSet$mimeType(mimeType);}

	/* Get MIME type. */
	@Override
	public String realmGet$mimeType() {
		return mimeType;
	}

	public void setFileName(String fileName) { realmSet$fileName(fileName); }

	/* Get file name. */
	@Override
	public String realmGet$fileName() {
		return fileName;
	}

	@Override
	public void realmSet$url(String url) { this.url = url; }

	@Override
	public void realmSet$mimeType(String mimeType) { this.mimeType = mimeType; }

	@Override
	public void realmSet$fileName(String fileName) { this.fileName = fileName; }



}
