package ServiceProvider;

/**
 * Single fixed account. Only the web password can change, never the ID.
 */
public class User {
	
	//Name only one user for this simulation
	protected String userID;
	protected String webPassword;
	
	public User() {
		userID = "team4";
		webPassword = "123456";
	}
	
	public String getUserID(){
		return userID;
	}

	public boolean validateUserPassword(String user, String pw) {
		if(userID.equals(user) && webPassword.equals(pw)) 
			return true;
		
		return false;
	}
	
	public int changePassword(String oldPw, String newPw){
		// Returns 0 for a wrong old password and 1 on success. No format rule applies to the new
		// password, unlike the panel password.
		if(!(oldPw.equals(webPassword)))
			return 0; //wrong password
		
		webPassword = newPw;
		
		return 1; //password change succeeded
	}
	
}
