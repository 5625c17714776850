/*
 * Immutable pair of a label and a Marker action that is compared by value, so two instances with
 * equal label and equal action are equal and hash alike.
 */
package unnamed;

public final class AccessibilityAction {
  public final String label;
  public final Marker action;

  public AccessibilityAction(String label, Marker action) {
    this.label = label;
    this.action = action;
  }

  public final Marker getAction() {
    return this.action;
  }

  public final String getLabel() {
    return this.label;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof AccessibilityAction)) {
      return false;
    }
    AccessibilityAction other = (AccessibilityAction) obj;
    if (!ObjectsUtil.areEqual(this.label, other.label)) {
      return false;
    }
    if (!ObjectsUtil.areEqual(this.action, other.action)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // A null field hashes as 0, and the two fields are combined with 31, which keeps hashCode
    // consistent with equals.
    int result = label != null ? label.hashCode() : 0;
    result = 31 * result + (action != null ? action.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AccessibilityAction(label=" + this.label + ", action=" + this.action + ')';
  }
}
