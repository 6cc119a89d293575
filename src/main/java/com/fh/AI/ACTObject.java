/*
 * Base with a numeric ID and TYPE, shared by Property and Skill.
 */
package com.fh.AI;

public class ACTObject {

	public int ID;
	public int TYPE;
}
