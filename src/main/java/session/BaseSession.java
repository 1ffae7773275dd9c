package session;

// Any session with a receiver, as session listeners receive it.
public abstract class BaseSession {
}
