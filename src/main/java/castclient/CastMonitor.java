/*
 * Declares no fields or methods; instances carry only their type and identity.
 */
package castclient;

public class CastMonitor {
}
