/*
 * Item data: its price and the bonuses it grants to the player's stats.
 */
package com.fh.AI;

public class Property extends ACTObject {
	public int price;
	public int addHP;
	public int addMP;
	public int addRank;
	public int addAttackPoint;
	public int addDefendPoint;
}
