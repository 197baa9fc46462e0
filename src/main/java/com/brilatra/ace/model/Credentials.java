/*
 * Plain mutable holder for a username, password and token with getters and setters; it extends no
 * Realm class, so it is an ordinary Java object.
 */
package com.brilatra.ace.model;

public class Credentials {
	String username;
	String password;
	String token;


	public String getUsername() {
		return username;
	}

    public void setUsername(String value) { this.username = value; }

	public String getPassword() {
		return password;
	}

	public void setPassword(String value) { this.password = value; }

    public String getToken() {
        return token;
    }

	public void setToken(String value) { this.token = value; }

}
