/*
 * Stand-in for the sign-in service: a non-empty phone and password sign in a user who is not VIP.
 */
package signin;

public class SignIn {
    /**
     * Returns whether the user is VIP, or null when the sign-in is refused.
     */
    public static Boolean signIn(String phone, String password) {
        return phone.isEmpty() || password.isEmpty() ? null : Boolean.FALSE;
    }
}
