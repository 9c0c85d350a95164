/*
 * Plain holder for one user's phone code, avatar ID, grade, name, friendship value, a separate
 * grad value and own GUID, read and written only through its getters and setters.
 */
package com.cyvolia.data;

public class User {
	String Phonecode ;
	int AvatarID ;
	int Grade ;
	
   int friendship = 0 ;
   /**
    * Placeholder name kept until a constructor or setName supplies one.
    */
   String Name = "<未知>";
   int grad = 0;
   String OwnGuid ;
   
   
	public User() {
		super();
	}
	/**
	 * Leaves friendship and grad at 0 and OwnGuid null.
	 */
	public User(int avatarID, int grade, String name,String phonecode) {
		super();
		AvatarID = avatarID;
		Grade = grade;
		Name = name;
		Phonecode = phonecode;
	}
	public void setPhonecode(String phonecode) {
		Phonecode = phonecode;
	}
	public String getPhonecode() {
		return Phonecode;
	}
	public int getAvatarID() {
		return AvatarID;
	}
	public int getGrade() {
		return Grade;
	}
	public String getName() {
		return Name;
	}
	
	
	public void setAvatarID(int avatarID) {
		AvatarID = avatarID;
	}
	public void setFriendship(int friendship) {
		this.friendship = friendship;
	}
	public int getFriendship() {
		return friendship;
	}
	public void setGrade(int grade) {
		Grade = grade;
	}
	public void setName(String name) {
		Name = name;
	}
	public void setGrad(int grad) {
		this.grad = grad;
	}
	public int getGrad() {
		return grad;
	}
	public void setOwnGuid(String ownGuid) {
		OwnGuid = ownGuid;
	}
	public String getOwnGuid() {
		return OwnGuid;
	}
	
	
	
}
