/*
 * Holds one ranking row: a position, a score value and a name.
 */
package com.cyvolia.data;

public class ChartsData {
	public int Ranking;//排名
	public int Grade;//战斗力
	public String Name = "";//名字
	public ChartsData(){
		
	}
	public ChartsData(int ranking,int grade,String name){
		this.Ranking = ranking;
		this.Grade = grade;
		this.Name = name;
	}
}
