package com.raltazo.iweight.entity;

/**
 * An account remembered on the device, as UserDao keeps it.
 */
public class User {

	private final int id;

	private final String username;

	private final String password;

	private final boolean isRemember;

	public User(int id, String username, String password, boolean isRemember) {
		this.id = id;
		this.username = username;
		this.password = password;
		this.isRemember = isRemember;
	}

	public int getId() {
		return id;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}

	public boolean isRemember() {
		return isRemember;
	}
}
