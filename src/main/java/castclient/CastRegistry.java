/*
 * Has no members; callers get only its type and identity.
 */
package castclient;

public class CastRegistry {
}
