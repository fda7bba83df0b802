/*
 * Holds one error text shared across the package. Null is stored as an empty string.
 */
package SystemController;

class ErrorMessage {

	static String errorMessage = "";

	public static String getErrorMessage() {
		return errorMessage;
	}

	public static void setErrorMessage(String errorMessage) {
		if (errorMessage == null)
			errorMessage = "";
		ErrorMessage.errorMessage = errorMessage;
	}

}
