/*
 * A mutable holder for two strings, hint and label, exposed both as public fields and through
 * plain getters and setters.
 */
package unnamed;

public class TextPair {
    public String hint;
    public String label;

    public String getHint() {
        return this.hint;
    }

    public String getLabel() {
        return this.label;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
