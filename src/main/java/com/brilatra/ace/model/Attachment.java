package com.brilatra.ace.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.z;

public class Attachment extends RealmObject implements z {
	String url;
	String mimeType;
	String fileName;


	public Attachment() {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	/**
	 * The named accessors call the lettered ones so that a managed proxy can serve them.
	 */
	public String getUrl() {
		return b();
	}

	public void setUrl(String url) { d(url); }

	@Override
	public String b() {
		return url;
	}

	public void setMimeType(String mimeType) { e(mimeType);}

	/* Get MIME type. */
	@Override
	public String c() {
		return mimeType;
	}

	public void setFileName(String fileName) { f(fileName); }

	/* Get file name. */
	@Override
	public String d() {
		return fileName;
	}

	/**
	 * d(String) writes url while d() reads fileName, so use getUrl and setUrl for the URL.
	 */
	@Override
	public void d(String url) { this.url = url; }

	@Override
	public void e(String mimeType) { this.mimeType = mimeType; }

	@Override
	public void f(String fileName) { this.fileName = fileName; }



}
