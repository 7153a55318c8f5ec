/*
 * Stand-in for the billing service: every purchase answers unpaid. Only a test's own call may set paid.
 */
package billing;

public class Billing {
    public static boolean paid;

    public static boolean purchase(String item) {
        return paid;
    }
}
