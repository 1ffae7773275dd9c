/*
 * Throws for a null parameter with a message built from its name, e.g. checkParameter("view",
 * null) gives "Parameter view must not be null".
 */
package guards;

public final class ParamChecks {
    // Fails at the call that passes the null, naming the parameter, instead of at a later use.
    public static void checkParameter(String name, Object value) {
        if (value == null) {
            throw new NullPointerException("Parameter " + name + " must not be null");
        }
    }
}
