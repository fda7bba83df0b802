package ServiceProvider;

/**
 * Singleton holding the control-panel password, the single User and the session status. The status
 * values are -2 off, -1 waiting, 0 security and 1 surveillance.
 */
public class WelreRoControl {

	//Control&Panel password
	protected String cpPassword;
	
	//Users
	protected User user;
	
	//Current status
	//-2 : WelreRoControl OFF
	//-1 : WelreRoControl ON waiting
	// 0 : SecurityManager ON
	// 1 : Surveillance Manager ON
	protected int status;
	
	//Singleton instance
	private static WelreRoControl instance;
	
	private WelreRoControl()
	{
		status = -2;
		cpPassword = "1111";
		user = new User();
	}

	public int getStatus() {
		return status;
	}
	
	//switches system on from the true off mode
	public void turnOnSystem() {
		if (status == -2) //off
			status = -1; //waiting
	}
	
	//switches system off
	public void turnOffSystem() {
		status = -2; //off
	}

	public static WelreRoControl getInstance(){
		if(instance == null)
			instance = new WelreRoControl();
		return instance;
	}
	
	public boolean validateUserPassword(String userID, String webPw, String cpPw){
		//checking status, incase it is turned off
		//it requires to return with false
		if (status == -2)
			return false;
		
		// Both the panel password and the web login must match. Success moves any status except
		// off straight to 1, including from 0.
		if(cpPassword.equals(cpPw)) {
			if (user.validateUserPassword(userID, webPw)) {
				status = 1; //surveillance
				return true;
			}
		}
		
		return false;
	}
	
	public boolean validateCPPassword(String cpPw){
		//checking status, incase it is turned off
		//it requires to return with false
		if (status == -2)
			return false;
		
		if (cpPassword.equals(cpPw)) {
			// Only a waiting system (-1) is raised to 0. A status of 1 is kept, so a panel check
			// does not drop a surveillance session.
			if(status < 0)
				status = 0; //security
			return true;
		}
		return false;
	}
	
	public int changePasswords(String oldWebPassword, String newWebPassword, String oldCPPassword, String newCPPassword) {
		// Return codes are -2 when not in surveillance, 0 for a wrong old password, -1 for an
		// invalid new panel password, and 1 on success.
		if (status != 1) {
			return -2; //user should be logged into surveillance to change passwords
		}
		
		if (!oldCPPassword.equals(cpPassword)) {
			return 0; //wrong old CPPassword
		} 
			
		//checking newCPPassword length
		if (newCPPassword.length() != 4) {
			return -1; //new CPPassword is not valid
		}
			
		//checking newCPPassword is digit or not
		for (int i = 0; i < 4; i++) {
			char c = newCPPassword.charAt(i);
			if (c < '0' || c > '9') {
				return -1; //new CPPassword is not valid
			}
		}

		// The web password changes before the panel password, so a wrong old web password returns
		// 0 with neither changed. The new panel password must be exactly four ASCII digits: "0427"
		// passes, "12a4" or "12345" gives -1.
		int b = user.changePassword(oldWebPassword, newWebPassword);
		if (b != 1)
			return b; // 0 : wrong oldWebPassword
			
		//change CPPassword
		cpPassword = newCPPassword;
		return 1;
	}

	public int changeCPPassword(String oldCPPassword, String newCPPassword) {

		// Allowed only in status 0 or 1.
		if (status < 0) {
			return -2; //should be logged into WelreRoControl
		}
		
		if (!oldCPPassword.equals(cpPassword)) {
			return 0; //wrong old CPPassword
		} 
			
		//checking newCPPassword length
		if (newCPPassword.length() != 4) {
			return -1; //new CPPassword is not valid
		}
			
		//checking newCPPassword is digit or not
		for (int i = 0; i < 4; i++) {
			char c = newCPPassword.charAt(i);
			if (c < '0' || c > '9') {
				return -1; //new CPPassword is not valid
			}
		}
			
		//change CPPassword
		cpPassword = newCPPassword;

		return 1;
	}
}
