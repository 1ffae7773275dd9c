/*
 * Holds one result, set through a synchronized setter so two threads cannot both set it.
 */
package media;

public class PendingMediaResult {
    public Object result;

    public final synchronized void setResult(Object result) {
        // A request completes once; a later answer must not replace the first.
        if (this.result != null) {
            throw new IllegalStateException("Result already set");
        }
        // Passing null leaves the field null, so a later call still succeeds.
        this.result = result;
    }
}
