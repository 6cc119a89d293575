/*
 * Skill data: its HP and MP cost and its attack and defence bonuses.
 */
package com.fh.AI;

public class Skill extends ACTObject {
	public int mpCost;
	public int hpCost;
	public int addAttackPoint;
	public int addDefendPoint;
}
