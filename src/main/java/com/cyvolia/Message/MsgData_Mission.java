package com.cyvolia.Message;

import com.cyvolia.data.Award;
import com.cyvolia.data.Term;

import java.util.Iterator;
import java.util.Vector;

/**
 * 任务基本信息
 * 
 *
 */
public class MsgData_Mission {
	/**
	 * 任务ID
	 */
	public int MissionID;
	/**
	 * 任务类型
	 */
	public int sType;
	/**
	 * 任务描述
	 */
	public String Name;

	/**
	 * 任务条件
	 */
	public Vector<Term> term = new Vector<Term>();
	/**
	 * 任务奖励
	 */
	public Vector<Award> award = new Vector<Award>();
	/**
	 * 签到标记
	 */
	public int Daliysign = 0;
	/**
	 * 目标完成标记
	 */
	public int CompleteSign = 0;

	public MsgData_Mission() {

	}

	/**
	 * 添加任务条件
	 * 
	 * @param ID
	 *            条件ID
	 * @param CNUM
	 *            当前条件数量
	 */
	public void addTerm(int ID, int CNUM) {
		// Terms are appended without checking, so a duplicate ID can be added. Lookups by ID then
		// return the first match.
		this.term.add(new Term(ID, CNUM));
	}

	/**
	 * 添加任务条件
	 * 
	 * @param ID
	 *            条件ID
	 * @param CNUM
	 *            当前条件数量
	 */
	public void addTerm(int ID, int CNUM, String name, int demand) {
		this.term.add(new Term(ID, CNUM, name, demand));
	}

	/**
	 * 重置任务条件
	 */
	public void InvTermData() {
		// Only the current counts are reset. The term list, names and demands stay as they are.
		Iterator<Term> iterator = this.term.iterator();
		Term temp;
		while (iterator.hasNext()) {
			temp = iterator.next();
			temp.CNUM = 0;
		}

	}
	/**
	 * 根据ID号码，更新任务条件
	 * @param ID
	 * @param CNUM
	 */
	public void UpDataTermData(int ID, int CNUM) {
		Term temp = getTermData(ID);
		// getTermData returns null for an unknown ID, so this throws NullPointerException when the
		// ID is not present.
		temp.CNUM = CNUM;
	}
	/**
	 * 根据ID，获取任务条件
	 * @param ID
	 * @return
	 */
	public Term getTermData(int ID) {
		Iterator<Term> iterator = this.term.iterator();
		Term temp = null;
		// temp is set back to null after every miss, so a loop that ends without a match returns
		// null instead of the last term.
		while (iterator.hasNext()) {
			temp = iterator.next();
			if (temp.ID == ID) {
				break;
			}
			temp = null;
		}
		return temp;
	}

	/**
	 * 添加任务奖励
	 * 
	 * @param fType
	 * @param sType
	 * @param NUM
	 */
	public void addAward(int fType, int sType, int NUM) {
		this.award.add(new Award(fType, sType, NUM));
	}

	public void SetData(int MissionID) {
		// Only the ID is set. Terms, awards and flags keep their earlier values.
		this.MissionID = MissionID;
	}

}
