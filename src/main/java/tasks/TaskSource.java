/*
 * setResult stores the result and then marks the task complete; a second call replaces the result.
 */
package tasks;

public class TaskSource {
    public boolean complete;
    public Object result;

    public void setResult(Object result) {
        this.result = result;
        this.complete = true;
    }
}
